/*
 * Hosts the hall room list and drives login, periodic room refresh and update checks. onCreate
 * picks a login path from the launching intent and wires the hall, room and update callbacks to
 * listener objects that hold this activity. The room list is set up at once only if the hall is
 * already logged in. Start and resume reattach the list listener and schedule refreshTask, while
 * pause and stop detach it and cancel the task. Leaving through finish or onDestroy detaches the
 * callbacks and logs out, and finish also ends the process.
 */
package com.ku6.kutv.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import com.ku6.kutv.Layouts;
import com.ku6.kutv.DrawableRes;
import com.ku6.kutv.Ids;
import com.ku6.kutv.NavBarActivity;
import com.ku6.kutv.Strings;
import com.ku6.kutv.Styles;
import com.ku6.kutv.Menus;
import com.ku6.kutv.client.HallClient;
import com.ku6.kutv.client.hall.HallManager;
import com.ku6.kutv.client.hall.HallRoomList;
import com.ku6.kutv.client.hall.HallStateCallback;
import com.ku6.kutv.client.hall.RoomInfo;
import com.ku6.kutv.client.hall.RoomListener;
import com.ku6.kutv.network.datastream.Utf8Codec;
import com.ku6.kutv.util.image.CacheParams;
import com.ku6.kutv.util.image.ImageCache;
import com.ku6.kutv.util.image.ImageFetcher;
import com.ku6.kutv.util.image.MemoryUtils;
import com.ku6.kutv.util.image.ThumbnailLoader;
import com.ku6.kutv.update.UpdateCheckCallback;
import com.ku6.kutv.update.UpdateChecker;

public class HallActivity extends NavBarActivity
		implements
			UpdateCheckCallback {
	long pendingRoomId;
	PullToRefreshList roomListView;
	HallRoomList roomList;
	RoomListAdapter roomAdapter;
	ThumbnailLoader thumbnailLoader;
	private ProgressDialog progressDialog;
	Handler refreshHandler = new Handler();
	Runnable refreshTask = new HallRefreshRunnable(this);
	private RoomListener roomListener = new RoomListListener(this);
	private HallStateCallback hallListener = new HallConnectionListener(this);
	private com.ku6.kutv.client.room.RoomListener roomStateListener = new HallRoomListener(this);
	Handler dialogHandler = new Handler();
	Runnable newVersionTask = new UpdateDialogTask(this);
	Runnable noUpdateTask = new NoUpdateToastTask(this);
	Runnable updateFailedTask = new UpdateFailedToastTask(this);
	Handler messageHandler = new HallHandler(this);
	/**
	 * Static, so the pixel size is worked out once per process and shared by later instances.
	 */
	private static int thumbnailSize = 0;

	final void initRoomList() {
		roomList = HallClient.getHallManager().getHallInfo();
		roomListView = (PullToRefreshList) findViewById(Ids.listview_hall_roomlist);
		roomListView.setCacheColorHint(0);
		roomAdapter = new RoomListAdapter(this);
		roomListView.setAdapter(roomAdapter);
		roomListView.setOnItemClickListener(new RoomItemClickListener(this));
		// The list listener is attached here and again in onStart and refreshRooms, since pause
		// and stop clear it.
		roomList.setListener(roomListener);
		roomListView.setOnRefreshListener(new RoomListRefresher(this));
	}

	private void initThumbnailLoader() {
		if (thumbnailSize == 0) {
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			int defaultSize = 60;
			// Converts 60 dp to pixels for this screen: at a density of 1.5 it rounds to 90.
			thumbnailSize = Math.round(TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, defaultSize, dm));
		}

		CacheParams params = new CacheParams("thumbs");
		// A third of the memory class taken as megabytes: a class of 48 gives 16,777,216 bytes.
		params.cacheSize = 1024 * 1024
				* MemoryUtils.getMemoryClass(this)
				/ 3;
		thumbnailLoader = new ImageFetcher(this, thumbnailSize);
		thumbnailLoader.setLoadingImage(DrawableRes.item_room_icon);
		thumbnailLoader.setImageCache(ImageCache.create(params));
	}

	/**
	 * Does nothing until initRoomList has run, since roomList stays null before that.
	 */
	final void refreshRooms() {
		if (roomList != null) {
			roomList.setListener(roomListener);
			roomList.load();
			roomAdapter.notifyDataSetChanged();
			scheduleRefresh();
		}
	}

	final void refreshVisibleRooms() {
		if (HallClient.getHallManager().isLoggedIn()) {
			int n = roomListView.getFirstVisiblePosition();
			int end = roomListView.getLastVisiblePosition();
			// An empty visible range, with the last position before the first, cancels the pending
			// refresh instead of asking rooms for their counts.
			if (end < n) {
				cancelRefresh();
			} else {
				for (; n <= end; ++n) {
					// The adapter's item id is used as the roomMap key, and ids with no entry are
					// skipped.
					long roomId = roomListView.getItemIdAtPosition(n);
					RoomInfo room = (RoomInfo) roomList.roomMap.get(roomId);
					if (room != null)
						room.requestUserCount();
				}
			}
		}
	}

	final void scheduleRefresh() {
		// Removing first keeps at most one copy of refreshTask queued; the copy then runs after 1
		// ms.
		refreshHandler.removeCallbacks(refreshTask);
		refreshHandler.postDelayed(refreshTask, 1);
	}

	private void cancelRefresh() {
		refreshHandler.removeCallbacks(refreshTask);
	}

	private void showUpdateDialog() {
		// Dismisses any earlier progress dialog so a repeated menu tap leaves only one on screen.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setMessage(getResources().getString(
				Strings.check_update));
		progressDialog.show();
	}

	final void dismissUpdateDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void onUpdateResult(int result) {
		// Codes 1 to 4 post newVersionTask, 0 posts noUpdateTask, and any other code posts
		// updateFailedTask. dialogHandler was created with the activity, so the tasks run on that
		// thread rather than on the caller's.
		if (result == 1 || result == 2 || result == 3 || result == 4) {
			dialogHandler.post(newVersionTask);
		} else if (result == 0) {
			dialogHandler.post(noUpdateTask);
		} else {
			dialogHandler.post(updateFailedTask);
		}
	}

	@Override
	public void finish() {
		if (roomList != null) {
			// Detaching every callback before logout stops the hall and room code from calling
			// back into a finishing activity.
			roomList.setListener(null);
		}
		HallClient.getRoomManager().setListener(null);
		HallManager hall = HallClient.getHallManager();
		hall.setCallback(null);
		hall.logout();
		super.finish();
		// Runs after super.finish, so the whole process ends, not just this screen.
		Process.killProcess(Process.myPid());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 由外部启动时通过Intent传入登录参数
		long token = 0;
		String name = null;
		String sign = null;
		int sex = 0;
		long accountId = 0;
		long loginId = 0;
		// Only a launch with this action carries login extras; any other start keeps the zero and
		// null defaults and marks the client as not logged in.
		if ("com.ku6.kutv.StartApp".equals(getIntent().getAction())) {
			Intent intent = getIntent();
			accountId = intent.getLongExtra("sndaid", 0);
			token = intent.getLongExtra("token", 0);
			loginId = intent.getLongExtra("number", 0);
			name = intent.getStringExtra("name");
			sign = intent.getStringExtra("sign");
			sex = intent.getByteExtra("sex", (byte) 0);
			// The name is cut to 69 (23 × 3) and the sign to 255 by Utf8Codec.truncateUtf8.
			int maxLen = 23 * 3;
			name = Utf8Codec.truncateUtf8(name, maxLen);
			sign = Utf8Codec.truncateUtf8(sign, 255);
			// An extra value of 2 becomes 1, and every other value, 1 included, becomes 0.
			if (sex == 2) {
				sex = 1;
			} else {
				sex = 0;
			}
			HallClient.setLoginState(true, loginId);
		} else {
			HallClient.setLoginState(false, loginId);
		}

		//Inflate与HallActivity相对应的UI；
		setContentView(Layouts.layout_hall);

		// Callbacks are set before any login call below, so login results reach hallListener.
		HallClient.getPresentManager().refreshPresents();
		HallClient.getHallManager().setCallback(hallListener);
		HallClient.getRoomManager().setListener(roomStateListener);
		// There are three paths: an existing hall session builds the list now, an external launch
		// logs in with its token, and any other start begins a visitor login.
		if (HallClient.getHallManager().isLoggedIn())
			initRoomList();
		else if (HallClient.isLoggedIn()) {
			HallClient.getHallManager().loginByToken(accountId, token,
					name, sign, sex);
		} else
			HallClient.getHallManager().loginByVisitor();

		UpdateChecker.setListener(this);
		setRightButtonHidden(true);
		// Created last in onCreate so onResume and onPause, which use thumbnailLoader, find it
		// set.
		initThumbnailLoader();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
			// Each id builds its own dialog with its own button listener: 1 for login failure, 3
			// for password entry with a cancel listener, 4 for the network tip and 5 for no
			// network. Id 6 is a plain full-screen dialog with the login layout.
			case 1 :
				dialog = new ConfirmDialog(this, getString(Strings.dialog_title_tip),
						getString(Strings.dialog_message_login_fail));
				((ConfirmDialog) dialog)
				.setButtonListener(new HallExitClickListener(this,((ConfirmDialog) dialog)));
				((ConfirmDialog) dialog).setCancelHidden(false);
				break;
			case 3 :
				dialog = new ConfirmDialog(this,
						getString(Strings.dialog_title_need_password), "");
				((ConfirmDialog) dialog)
						.setButtonListener(new HallInputClickListener(this,((ConfirmDialog) dialog)));
				((ConfirmDialog) dialog).setOnCancelListener(new HallCancelListener(this));
				((ConfirmDialog) dialog).setEditVisible(true);
				((ConfirmDialog) dialog).setMessageVisible(false);
				break;
			case 4 :
				dialog = new ConfirmDialog(this,getString(Strings.dialog_title_tip),getString(Strings.dialog_network_tip));
				((ConfirmDialog) dialog).setButtonListener(new HallConfirmClickListener(this,((ConfirmDialog) dialog)));
				break;	
			case 5:
				dialog = new ConfirmDialog(this,getString(Strings.dialog_title_tip),getString(Strings.dialog_no_network_tip));
				((ConfirmDialog) dialog).setButtonListener(new 	DismissClickListener(this,((ConfirmDialog) dialog)));
				((ConfirmDialog) dialog).setCancelHidden(false);
				break;
			case 6:
				dialog = new Dialog(this, Styles.fullscreen_dialog);
				dialog.setContentView(LayoutInflater.from(this).inflate(Layouts.layout_login_dialog, null));
				break;
			default :
				dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	@Override
	public void onDestroy() {
		if (roomList != null) {
			roomList.setListener(null);
		}
		HallClient.getRoomManager().setListener(null);
		HallManager hall = HallClient.getHallManager();
		hall.setCallback(null);
		hall.logout();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == Ids.menu_update) {
			// Starts the check and shows the progress dialog; the outcome arrives later in
			// onUpdateResult.
			UpdateChecker.checkForUpdate(false);
			showUpdateDialog();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
		thumbnailLoader.setPauseWork(true);
		if (roomList != null) {
			roomList.setListener(null);
		}
		cancelRefresh();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Clearing before inflating keeps items from being added again each time the menu opens.
		menu.clear();
		getMenuInflater().inflate(Menus.hall_menu, menu);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onResume() {
		super.onResume();
		thumbnailLoader.setPauseWork(false);
		// Rooms reload only with a hall session, since before that roomList may still be null.
		if (HallClient.getHallManager().isLoggedIn()) {
			refreshRooms();
		}

		UpdateChecker.checkForUpdate(true);
		if (roomListView != null) {
			roomListView.invalidateViews();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Pairs with onStop: the listener and timer are restored only when the list exists.
		if (roomList != null) {
			roomList.setListener(roomListener);
			scheduleRefresh();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (roomList != null) {
			roomList.setListener(null);
		}
		cancelRefresh();
	}
}
