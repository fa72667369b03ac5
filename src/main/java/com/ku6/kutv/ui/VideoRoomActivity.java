/*
 * Video room screen: onCreate resolves the room from the "roomid" extra and shows the selected mic
 * slot in the big video view and the other slot in the small view. In portrait it also builds the
 * chat list, gift gallery, balance line and send-to label; in landscape it runs fullscreen with
 * video only. A gallery click goes through sendPresent, which checks network, room, balance and
 * receiver, fills presentRequest and presentConfirmMessage, and opens dialog 2. Hall messages for
 * balance are registered in onStart/onResume and dropped in onPause/onDestroy. finish and
 * onDestroy detach renderers and listeners from both slots and release the views.
 */
package com.ku6.kutv.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ku6.kutv.AnimRes;
import com.ku6.kutv.ColorRes;
import com.ku6.kutv.DrawableRes;
import com.ku6.kutv.Ids;
import com.ku6.kutv.Layouts;
import com.ku6.kutv.PauseMode;
import com.ku6.kutv.Strings;
import com.ku6.kutv.chat.ChatMessage;
import com.ku6.kutv.chat.RoomMember;
import com.ku6.kutv.chat.MessageCache;
import com.ku6.kutv.chat.MessageLine;
import com.ku6.kutv.chat.MessageManager;
import com.ku6.kutv.client.HallClient;
import com.ku6.kutv.client.present.Present;
import com.ku6.kutv.client.present.PresentListener;
import com.ku6.kutv.client.present.PresentManager;
import com.ku6.kutv.client.room.ActiveRoom;
import com.ku6.kutv.client.room.MicSlot;
import com.ku6.kutv.client.room.MicSlotListener;
import com.ku6.kutv.client.room.MicSlotManager;
import com.ku6.kutv.client.room.RoomCallback;
import com.ku6.kutv.client.room.RoomMessageCallback;
import com.ku6.kutv.client.selfinfo.UserInfoBase;
import com.ku6.kutv.network.message.BufferReport;
import com.ku6.kutv.network.message.ChannelInfo;
import com.ku6.kutv.network.message.Packet;
import com.ku6.kutv.pay.PayUtil;
import com.ku6.kutv.ui.adapter.ChatMsgAdapter;
import com.ku6.kutv.ui.adapter.EmotionPagerAdapter;
import com.ku6.kutv.ui.adapter.EmotionSelectListener;
import com.ku6.kutv.ui.adapter.GiftAdapter;
import com.ku6.kutv.ui.videoview.KutvVideoView;
import com.ku6.kutv.util.MessageSender;
import com.ku6.kutv.util.PayAppLauncher;
import com.ku6.kutv.util.TextUtil;

import java.util.LinkedList;
import java.util.Map;

public class VideoRoomActivity extends VideoRoomBaseActivity implements
		View.OnClickListener, View.OnKeyListener, AdapterView.OnItemClickListener, PresentListener,
		RoomMessageCallback, EmotionSelectListener {

	private final static String TAG = VideoRoomActivity.class.getSimpleName();

	/**
	 * Id of the user gifts go to; 0 means nobody, in which case sendPresent refuses with a toast
	 * and the send-to label shows the no-host text.
	 */
	long receiverId = 0;

	/**
	 * Stores the receiver and writes it into sendToText, which is only assigned in the portrait
	 * branch of onCreate. The member's display name is used when the room session knows the user
	 * and the name is non-empty, otherwise the raw id.
	 */
	void updateSendToText(long to) {
		receiverId = to;
		if (receiverId == 0) {
			sendToText.setText(Strings.no_host);
		} else {

			UserInfoBase userInfo = room.getSession().getUser(
					receiverId);
			String showToStr = "";
			if (userInfo != null && userInfo.getDisplayName().length() > 0) {
				showToStr = getString(Strings.sendto)
						+ userInfo.getDisplayName();
			} else {
				showToStr = getString(Strings.sendto) + receiverId;
			}
			SpannableStringBuilder style = new SpannableStringBuilder(showToStr);
			// Colors the first three characters with the send-present color; setSpan needs the
			// string to be at least three characters long or it throws.
			style.setSpan(
					new ForegroundColorSpan(getResources().getColor(
							ColorRes.sendpresent)), 0, 3,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			sendToText.setText(style);
		}
	}

	/**
	 * 发送赠送礼物
	 */
	private void sendPresent(Present present, int amount) {
		// Only a null present or an amount of exactly 0 is rejected here.
		if (present == null || amount == 0) {
			Log.i(TAG, "参数错误");
			return;
		}

		HallClient.getInstance();
		// 网络异常不能点击赠送
		if (!HallClient.isNetworkAvailable()) {
			Toast.makeText(this, Strings.present_networkerror,
					Toast.LENGTH_SHORT).show();
			return;
		}

		// 房间不可用时不能赠送
		if (!room.isReady()) {
			Toast.makeText(this, Strings.present_channel_lost,
					Toast.LENGTH_SHORT).show();
			return;
		}

		// 金额不足时不能点击赠送
		long curBalance = HallClient.getSelfInfo().getCoinBalance();
		// With a zero balance and no stored key, dialog 7 (the invalid-token prompt built in
		// onCreateDialog) is shown instead of the no-money toast.
		if (curBalance == 0 && TextUtil.isEmpty(PayUtil.queryStoredKey())) {
			showDialog(7);
			return;
		}
		// The balance is divided by 100 with integer division, the same scale refreshBalance
		// shows; a balance of 2550 gives 25, so a present of value 10 sent 3 times (30) is
		// refused.
		if (present.value * amount > (curBalance / 100)) {
			Toast.makeText(this, Strings.present_no_money, Toast.LENGTH_SHORT)
					.show();
			return;
		}

		MessageManager mm = MessageManager.getInstance();
		long receiver = receiverId;
		if (receiver == 0) {
			Toast.makeText(this, Strings.present_no_host, Toast.LENGTH_SHORT)
					.show();
			return;
		}

		// presentRequest and presentConfirmMessage are fields, not locals, so they outlive this
		// call until dialog 2 is answered; onCreateDialog and onPrepareDialog read
		// presentConfirmMessage.
		presentRequest = new ChannelInfo();
		presentRequest.sessionId = mm.getSelfId();
		presentRequest.userId = receiver;
		presentRequest.timestamp = room.getRoomId();
		presentRequest.width = present.presentId;
		presentRequest.height = amount;
		presentRequest.name = HallClient.getLoginToken();
		// Award maps inversely onto flags: award 1 gives 3, 2 gives 2, 3 gives 1, and any other
		// value, 0 included, gives 0.
		if (present.award == 1) {
			presentRequest.flags = 3;
		} else if (present.award == 2) {
			presentRequest.flags = 2;
		} else if (present.award == 3) {
			presentRequest.flags = 1;
		} else {
			presentRequest.flags = 0;
		}
		String receiverName = "";
		if (receiver == 0) {
			receiverName = getString(Strings.us);
		} else {
			RoomMember member = mm.getRoomUsers().getById(receiver);
			if (member != null) {
				receiverName = member.getDisplayName();
			} else {
				receiverName = String.valueOf(receiver);
			}
		}
		// Format arguments go in the order value, receiver name, amount, unit, present name, to
		// match the Strings.present_confirm pattern.
		presentConfirmMessage = getString(Strings.present_confirm,
				present.value, receiverName, amount, present.unit, present.name);

		// showDialog builds dialog 2 only once; later calls reuse it and onPrepareDialog puts the
		// fresh confirm text in.
		showDialog(2);
	}

	/**
	 * Does nothing when inputEdit is null.
	 */
	private void appendToInput(String s) {
		if (inputEdit != null) {
			inputEdit.append(s);
		}
	}

	KutvVideoView bigVideoView;
	KutvVideoView smallVideoView;

	View toolbarView;

	ActiveRoom room;

	/**
	 * Slot drawn in bigVideoView; the switch button swaps it with smallStream, and
	 * refreshHostCountdown and updateReceiverId read it.
	 */
	MicSlot bigStream;
	MicSlot smallStream;

	ChannelInfo presentRequest;

	String presentConfirmMessage;

	LinearLayout giftLayout;
	ImageView giftImage;

	/**
	 * Gets message 0 one second after a portrait restart.
	 */
	Handler accountRefreshHandler = new VideoRoomHandler(this);

	Runnable hideToolbarTask = new HideVideoToolbarTask(this);

	RoomCallback roomListener = new VideoRoomCallback(this);

	MicSlotListener streamListener = new VideoRoomMicListener(this);

	/**
	 * Carries countdownTask; each refreshHostCountdown call first removes any pending post, so at
	 * most one is queued.
	 */
	private Handler countdownHandler = new Handler();
	private Runnable countdownTask = new HostCountdownTask(this);

	Animation slideInAnimation;
	Animation slideOutAnimation;

	TextView hostCountdownText;

	/**
	 * Hides the small view and disables its show/hide and switch buttons whenever the small slot
	 * has video off or no user (id 0), so the switch can't be pressed while the small slot is
	 * empty.
	 */
	final void updateSmallVideo() {
		if (!smallStream.isVideoOn()
				|| smallStream.getUserId() == 0) {
			smallVideoView.setVisibility(View.GONE);
			findViewById(Ids.buttonShowHideSmallVideo).setEnabled(false);
			findViewById(Ids.buttonSwitchBigSmallVideo).setEnabled(false);
		} else {
			smallVideoView.setVisibility(View.VISIBLE);
			findViewById(Ids.buttonShowHideSmallVideo).setEnabled(true);
			findViewById(Ids.buttonSwitchBigSmallVideo).setEnabled(true);
		}
	}

	/**
	 * Sizes the video zone and the small window. Portrait example on 720x1280 with a big ratio of
	 * 1.778: half height is 640, 720/640 = 1.125 is below 1.778, so the zone becomes 720/1.778 =
	 * 405 high. The small window box is a quarter of both, 180x101.
	 */
	final void onVideoSizeChanged() {
		// 大视频区域高度取屏幕高度的一半, 并受视频宽高比限制
		DisplayMetrics dm1 = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm1);
		int vh = dm1.heightPixels / 2;
		float dr = bigVideoView.getVideoDisplayRatio();
		if (((float) dm1.widthPixels) / vh < dr) {
			vh = (int) (dm1.widthPixels / dr);
		}

		RelativeLayout vzone = (RelativeLayout) findViewById(Ids.relativelayout_videozone);
		int orient = getResources().getConfiguration().orientation;
		if (orient != Configuration.ORIENTATION_LANDSCAPE) {
			ViewGroup.LayoutParams prm = vzone.getLayoutParams();
			if (prm.height != vh) {
				prm.height = vh;
				vzone.setLayoutParams(prm);
			}
		} else {
			// In landscape the zone is left as laid out and the full screen height feeds the small
			// window box.
			vh = dm1.heightPixels;
		}

		int vw = dm1.widthPixels / 4;
		vh = vh / 4;

		// 小窗口按自身的长宽比计算尺寸
		float ratio = smallVideoView.getVideoDisplayRatio();

		int sh;
		int sw;
		// Fits the small video's ratio inside the box: with a 180x101 box and ratio 1.333, 180/101
		// = 1.78 is wider than 1.333, so height stays 101 and width becomes 134.
		if (((float) vw) / vh > ratio) {
			sw = (int) (vh * ratio);
			sh = vh;
		} else {
			sw = vw;
			sh = (int) (vw / ratio);
		}
		// Padding is added after fitting so the video area inside the padding keeps the ratio.
		sw += smallVideoView.getPaddingLeft()
				+ smallVideoView.getPaddingRight();
		sh += smallVideoView.getPaddingTop()
				+ smallVideoView.getPaddingBottom();

		ViewGroup.LayoutParams prm = smallVideoView.getLayoutParams();
		if (prm.width != sw || prm.height != sh) {
			prm.width = sw;
			prm.height = sh;
			smallVideoView.setLayoutParams(prm);
			// 必要时才调用布局改变
		}
	}

	/**
	 * Removes any pending countdown post before redrawing, so repeated calls never stack tasks.
	 * With no mic user, or one not initialized, the text is hidden and nothing is rescheduled;
	 * otherwise it shows the remaining seconds when above 0, else the plain hosting text, and
	 * posts countdownTask again one second later.
	 */
	final void refreshHostCountdown() {
		countdownHandler.removeCallbacks(countdownTask);
		if (hostCountdownText == null) {
			return;
		}
		UserInfoBase user = bigStream.getMicUser();
		if (user == null || !user.isInitialized()) {
			if (hostCountdownText.getVisibility() != View.GONE) {
				hostCountdownText.setVisibility(View.GONE);
			}
			return;
		}
		int remaining = bigStream.getRemainingSeconds();
		if (remaining > 0) {
			hostCountdownText
					.setText(getString(Strings.host_remaining, user.getDisplayName(),
							remaining));
		} else {
			hostCountdownText
					.setText(getString(Strings.hosting, user.getDisplayName()));
		}
		if (hostCountdownText.getVisibility() != View.VISIBLE) {
			hostCountdownText.setVisibility(View.VISIBLE);
		}
		countdownHandler.postDelayed(countdownTask, 1000);
	}

	/**
	 * Only cancels the pending post; the text stays visible, and HideVideoToolbarTask hides it
	 * separately.
	 */
	final void stopHostCountdown() {
		countdownHandler.removeCallbacks(countdownTask);
	}

	/**
	 * Set once in onCreate from the configuration; the chat, gallery, balance and send-to views
	 * exist only when it is false, and refreshBalance and onRestart check it.
	 */
	boolean isLandscape;

	/**
	 * Picks the receiver from bigStream's mic index: 0 clears it, 1 prefers slot 1's user and
	 * falls back to slot 2's, any other index prefers slot 2 and falls back to slot 1. Example:
	 * big on slot 2 with nobody (0) and user 500 on slot 1 gives 500. Only the field changes;
	 * onCreate then passes it to updateSendToText.
	 */
	final void updateReceiverId() {
		MicSlotManager slots = room.getMicSlotManager();
		MicSlot big = slots.getSlot(1);
		long bid = big.getUserId();
		long sid = slots.getSlot(2).getUserId();
		int oldmic = bigStream.getMicIndex();
		if (oldmic == 0) {
			receiverId = 0;
		} else if (oldmic == 1) {
			receiverId = bid != 0 ? bid : sid;
		} else {
			receiverId = sid != 0 ? sid : bid;
		}
	}

	@Override
	public void onHallMessage(int what, Packet p, Object extra) {
		switch (what) {
		case 8193:
		case 8201:
		case 8202:
		case 8206:
			refreshBalance();
			break;
		}
	}

	@Override
	public void onMessageReceived(ChatMessage msg) {
		// Messages with display mode 2 never trigger a refresh, and none are scheduled once the
		// activity is finishing; others ask chatHandler for message 0 after 500 ms.
		if (msg.getDisplayMode() != 2 && !isFinishing()) {
			chatHandler.sendEmptyMessageDelayed(0, 500);
		}
	}

	/**
	 * Uses the present's cached image when it is cached and decodes, otherwise the default gift
	 * drawable, including for a null present. The first call builds a centered full-size overlay
	 * and adds it to layout_whole; later calls reuse it, swap the image, make it visible and
	 * replay presentAnimation.
	 */
	void showGift(Present p) {
		Bitmap bitmap = null;
		if (p != null && p.isCached()) {
			bitmap = BitmapFactory.decodeFile(p.getCachePath());
		}
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(getResources(),
					DrawableRes.msg_gift);
		}
		if (giftLayout == null) {
			giftImage = new ImageView(this);
			giftImage.setImageBitmap(bitmap);
			giftLayout = new LinearLayout(this);
			giftLayout.setBackgroundColor(getResources().getColor(
					ColorRes.transparent));
			ViewGroup.LayoutParams pm = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			giftLayout.setLayoutParams(pm);
			giftLayout.removeAllViews();
			giftLayout.setGravity(Gravity.CENTER);
			giftLayout.addView(giftImage);
			ViewGroup parent = (ViewGroup) findViewById(Ids.layout_whole);
			parent.addView(giftLayout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			giftImage.startAnimation(presentAnimation);
		} else {
			giftImage.setImageBitmap(bitmap);
			giftLayout.setVisibility(View.VISIBLE);
			giftImage.startAnimation(presentAnimation);
		}
	}

	@Override
	public void onRefreshStarted(PresentManager pm) {
	}

	@Override
	public void onFileProgress(PresentManager pm, int percent, boolean result) {
	}

	@Override
	public void onXmlLoaded(PresentManager pm, boolean succeed) {
	}

	/**
	 * Receives each non-zero notice kind as its message what.
	 */
	private Handler messageHandler = new PresentMessageHandler(this);

	/**
	 * 礼物赠送通知
	 * 
	 * @see PresentListener
	 */
	@Override
	public void onNoticeReceived(BufferReport report) {
		// Kind 0 looks up the present by id and hands it to chatHandler as message 1. Any other
		// kind goes to messageHandler; kinds 101, 102, 103, 104, 106 and 108 stop there, while
		// every other non-zero kind also requests fresh account info.
		if (report.kind == 0) {
			Present ps = HallClient.getPresentManager()
					.getPresent(report.presentId);
			Message msg = chatHandler.obtainMessage();
			msg.what = 1;
			msg.obj = ps;
			chatHandler.sendMessage(msg);
		} else {
			messageHandler.sendEmptyMessage(report.kind);

			switch (report.kind) {
			case 101:
				break;
			case 102:
				break;
			case 103:
				break;
			case 104:
				break;
			case 106:
				break;
			case 108:
				break;
			default:
				HallClient.getSelfInfo().requestUserAccountInfo();
				break;
			}
		}
	}

	@Override
	public void onPresentReceived() {
	}

	private TextView sendToText;

	@Override
	public void onDownloadStarted(PresentManager pm) {
	}

	@Override
	public void onDownloadFinished(PresentManager pm, boolean succeed) {
		// 更新礼物列表,有新礼物下载完毕时调用
		if (gallery != null) {
			BaseAdapter bg = (BaseAdapter) gallery.getAdapter();
			bg.notifyDataSetChanged();
		}
	}

	@Override
	public void onFlowerCountChanged() {
	}

	@Override
	public void onEmotionSelected(int no) {
		Log.i(TAG, "emotion pressed " + no);

		// no is a zero-based index; properties store one-based numbers as strings, so no 4 matches
		// entries whose value is "5".
		if (no < 0 || no >= EmotionPagerAdapter.emotionCount) {
			return;
		}
		int realNo = no + 1;
		Object[] vs = MessageManager.getInstance()
				.getProperties().entrySet().toArray();
		if (vs.length > 0) {
			// Every key mapped to the matching number is appended, so two keys sharing a number
			// both land in the input.
			for (Object o : vs) {
				Map.Entry e = (Map.Entry) o;
				if (((String) e.getValue()).equals(String.valueOf(realNo))) {
					appendToInput((String) e.getKey());
					Log.i(TAG, "emotion pressed " + (String) e.getKey());
				}
			}
		}
	}

	/**
	 * Time of the first back press; a second press within 3000 ms of it leaves the room.
	 */
	private long lastBackTime;
	private boolean backPressedOnce;

	@Override
	public void finish() {
		// room is null when onCreate bailed out, in which case streams and views were never set up
		// and only super.finish runs.
		if (room != null) {
			bigStream.setVideoDrawProc(null);
			bigStream.setListener(null);
			smallStream.setVideoDrawProc(null);
			smallStream.setListener(null);
			bigVideoView.release();
			smallVideoView.release();
			room.leaveRoom();
		}

		super.finish();
	}

	@Override
	public void onBackPressed() {
		// Presses at 0 ms and 2500 ms exit; presses at 0 ms and 4000 ms only restart the window
		// and show the toast again.
		if (!backPressedOnce) {
			lastBackTime = System.currentTimeMillis();
			backPressedOnce = true;
			Toast.makeText(this, Strings.press_again_exit, 3000).show();
		} else {
			if (System.currentTimeMillis() - lastBackTime > 3000) {
				lastBackTime = System.currentTimeMillis();
				backPressedOnce = true;
				Toast.makeText(this, Strings.press_again_exit, 3000).show();
			} else {
				backPressedOnce = false;
				lastBackTime = 0;
				super.onBackPressed();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The base class sees every click first, then this method handles its own ids.
		super.onClick(v);

		if (v.getId() == Ids.buttonFullScreen) {
			// onCreate sets the fullscreen flag exactly when in landscape, so the flag serves as
			// the current-orientation test.
			if ((getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		} else if (v.getId() == Ids.buttonShowHideSmallVideo) {
			if (smallVideoView.getVisibility() == View.VISIBLE) {
				// INVISIBLE keeps the small view's layout space, unlike the GONE used by
				// updateSmallVideo.
				smallVideoView.setVisibility(View.INVISIBLE);
			} else {
				smallVideoView.setVisibility(View.VISIBLE);
			}
		} else if (v.getId() == Ids.buttonSwitchBigSmallVideo) {
			// Order matters: detach the renderers and redraw the views, stop the video if the mic
			// types differ, swap the slots and report the new big slot, swap the types back and
			// restart, then reattach the renderers and resize.
			bigStream.setVideoDrawProc(null);
			smallStream.setVideoDrawProc(null);
			bigVideoView.requestRender();
			smallVideoView.requestRender();

			boolean needSwapVideoType = bigStream.getMicType() != smallStream
					.getMicType();
			if (needSwapVideoType) {
				bigStream.stopVideo();
				smallStream.stopVideo();
			}

			MicSlot o = bigStream;
			bigStream = smallStream;
			smallStream = o;

			MicSlotManager slots = room.getMicSlotManager();
			slots.selectSlot(bigStream.getMicIndex());

			if (needSwapVideoType) {
				// Each slot takes the other's mic type, so types stay with view positions: big
				// type A and small type B before the swap leaves the new big slot (old small) with
				// A.
				byte bmt = bigStream.getMicType();
				bigStream.setMicType(smallStream.getMicType());
				smallStream.setMicType(bmt);

				bigStream.startVideo();
				smallStream.startVideo();
			}

			bigStream.setVideoDrawProc(bigVideoView.getRenderer());
			smallStream.setVideoDrawProc(smallVideoView.getRenderer());

			// Sizes are recomputed because the new small slot may have a different ratio, and
			// updateSmallVideo rechecks whether it has video and a user.
			onVideoSizeChanged();
			updateSmallVideo();
		} else if (v.getId() == Ids.button_chat_sendmsg) {
			MessageSender ms = MessageSender.getInstance(getApplicationContext());
			// Input is cleared and the present panel reopened only when sendMessage reports
			// success; on failure the text stays for another try.
			if (ms.sendMessage(inputEdit.getText().toString(), 0L)) {
				inputEdit.setText(null);
				openPresentPanel();
			}
		} else if (v.getId() == Ids.button_refill) {
			PayAppLauncher.startRecharge(this);
		}
	}

	Animation presentAnimation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A missing extra gives id 0.
		long roomId = getIntent().getLongExtra("roomid", 0);
		room = HallClient.getRoomManager().getRoomIfMatch(roomId);
		if (room == null || !room.isReady()) {
			Toast.makeText(this, Strings.room_closed, Toast.LENGTH_SHORT).show();
			// super.finish() skips this class's teardown, because the streams and views are not
			// set up yet. room goes back to null so onDestroy skips the teardown too.
			room = null;
			super.finish();
			return;
		}

		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(Layouts.activity_video_room);

		setRightButtonText(getString(Strings.member));
		
		isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

		// Landscape gets fullscreen and video only; every chat, gift and balance view below is set
		// up only in portrait.
		if (isLandscape) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

			MessageCache mc = MessageManager.getInstance().getRoomChannel();
			chatMessages = new LinkedList<MessageLine>();
			chatMessages.addAll(mc.getRecentLines());
			chatListView = (ListView) findViewById(Ids.listView_chatMsg);
			chatAdapter = new ChatMsgAdapter(this, chatMessages);
			chatListView.setAdapter(chatAdapter);
			gallery = (Gallery) findViewById(Ids.gallery_present);
			gallery.setAdapter(new GiftAdapter(this));
			// Starts on the middle gift: with 9 items, index 4 is selected.
			gallery.setSelection(gallery.getAdapter().getCount() / 2);
			gallery.setOnItemClickListener(this);
			// Cleared again in onDestroy.
			HallClient.getPresentManager().listener = this;
			sendToText = (TextView) findViewById(Ids.sendto);
			refreshBalance();
			// Routes room chat to onMessageReceived; onDestroy clears it.
			room.getMessageHandler().setCallback(this);

			super.findViews();
			super.setupViews();
			super.bindListeners();
		}

		toolbarView = findViewById(Ids.video_toobar);
		View.OnTouchListener listener = new ControlsTouchListener(this);
		findViewById(Ids.viewBigVideo).setOnTouchListener(listener);
		findViewById(Ids.buttonFullScreen).setOnClickListener(this);
		findViewById(Ids.buttonShowHideSmallVideo).setOnClickListener(this);
		findViewById(Ids.buttonSwitchBigSmallVideo).setOnClickListener(this);
		if (!isLandscape) {
			findViewById(Ids.button_refill).setOnClickListener(this);
		}

		slideInAnimation = AnimationUtils.loadAnimation(this,
				AnimRes.slide_left_in);
		slideOutAnimation = AnimationUtils.loadAnimation(this,
				AnimRes.slide_right_out);
		presentAnimation = AnimationUtils.loadAnimation(this,
				AnimRes.present_anim);

		// Listeners are attached here, before onPostCreate starts slideInAnimation.
		slideInAnimation.setAnimationListener(new AutoHideAnimationListener(this));
		presentAnimation.setAnimationListener(new HideAnimationListener(this));

		hostCountdownText = (TextView) findViewById(Ids.textViewHost);

		room.setListener(roomListener);
		setNavBarTitle(room.getRoomInfo().getTitle());

		// refreshHostCountdown reads bigStream and hostCountdownText, so both must be assigned before
		// it runs.
		bigStream = room.getMicSlotManager().getSelectedSlot();
		// The listener is set before the countdown so slot updates reach the activity from the
		// start.
		bigStream.setListener(streamListener);
		refreshHostCountdown();
		smallStream = room.getMicSlotManager().getOtherSlot();
		smallStream.setListener(streamListener);

		bigVideoView = (KutvVideoView) findViewById(Ids.viewBigVideo);
		bigVideoView.setVideoZOrderMediaOverlay(false);
		bigVideoView.setVideoBackgroundColor(getResources().getColor(
				ColorRes.big_video_background));
		// The renderer's invert mode is set from the slot before the slot starts drawing into it.
		bigVideoView.getRenderer().setInvertMode(bigStream.isMicVideoType());
		bigStream.setVideoDrawProc(bigVideoView.getRenderer());

		smallVideoView = (KutvVideoView) findViewById(Ids.viewSmallVideo);
		smallVideoView.setVideoZOrderMediaOverlay(true);

		smallVideoView.getRenderer().setInvertMode(
				smallStream.isMicVideoType());
		smallStream.setVideoDrawProc(smallVideoView.getRenderer());

		updateSmallVideo();
		// Receiver and label are computed only in portrait, where sendToText exists.
		if (!isLandscape) {
			updateReceiverId();
			updateSendToText(receiverId);
		}
		// Runs after both views are found, since it reads their ratios and layout params.
		onVideoSizeChanged();

		onMessageReceived(PauseMode.EBVA_PAUSEAUDIOVIDEO);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		GiftAdapter ga = (GiftAdapter) gallery.getAdapter();
		// A gallery tap always offers a single unit of the tapped gift, which then waits on
		// confirm dialog 2.
		sendPresent((Present) ga.getItem(position), 1);
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean processed = false;
		// Enter is consumed and does nothing; every other key passes on.
		switch (keyCode) {
		case KeyEvent.KEYCODE_ENTER:
			processed = true;
			break;
		}

		return processed;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		ConfirmDialog confirmDialog;
		// Dialog 2 confirms a gift with PresentConfirmListener; dialog 7 is the invalid-token
		// prompt with ConfirmRoomClickListener; other ids go to the base class.
		switch (id) {
		case 2: // 提示是否赠送
			confirmDialog = new ConfirmDialog(this, "", presentConfirmMessage,
					getString(Strings.send), getString(Strings.cancel));
			dialog = confirmDialog;
			confirmDialog.setButtonListener(new PresentConfirmListener(this,
					confirmDialog));
			break;
		case 7:
			confirmDialog = new ConfirmDialog(this, "",
					getString(Strings.sendpresent_invalid_token),
					getString(Strings.sendpresent_invalid_token_ok),
					getString(Strings.cancel));
			dialog = confirmDialog;
			confirmDialog.setButtonListener(new ConfirmRoomClickListener(this,
					confirmDialog));
			break;
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// room is null when onCreate bailed out; the slot null checks cover the rest of the same
		// case.
		if (room != null) {
			unregisterMessageListeners();
			if (bigStream != null) {
				bigStream.setVideoDrawProc(null);
				bigStream.setListener(null);
			}
			if (smallStream != null) {
				smallStream.setVideoDrawProc(null);
				smallStream.setListener(null);
			}
			bigVideoView.release();
			smallVideoView.release();

			// Clears the listener and callback set in onCreate and stops the countdown, so nothing
			// calls back into a destroyed activity.
			HallClient.getPresentManager().listener = null;
			countdownHandler.removeCallbacks(countdownTask);
			room.getMessageHandler().setCallback(null);
			room.setListener(null);
		}
	}

	@Override
	public void onNavBarRightClick(View v) {
		Intent intent = new Intent(this, RoomUsersActivity.class);
		intent.putExtra("roomid", room.getRoomId());
		// FLAG_ACTIVITY_NO_USER_ACTION keeps Android from calling onUserLeaveHint on this activity
		// when the member list opens.
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		startActivity(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (room != null) {
			unregisterMessageListeners();

			// Asks the room for its user list as the activity pauses.
			room.requestUserList();
		}
		// Not guarded by room: an activity finished inside onCreate goes straight to onDestroy
		// without onPause or onResume.
		bigVideoView.pause();
		smallVideoView.pause();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Starts the toolbar's slide-in once creation is complete.
		toolbarView.startAnimation(slideInAnimation);
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Dialogs are cached after first creation, so their text is set again before each show;
		// dialog 2 must reflect the latest gift.
		switch (id) {
		case 7:
			((ConfirmDialog) dialog)
					.setMessageText(getString(Strings.sendpresent_invalid_token));
			break;
		case 2:
			((ConfirmDialog) dialog).setMessageText(presentConfirmMessage);
			break;
		}
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (!isLandscape) {
			// Portrait only: accountRefreshHandler gets message 0 one second after restart.
			accountRefreshHandler.sendEmptyMessageDelayed(0, 1000);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Listeners are registered only when onCreate found a ready room.
		if (room != null) {
			registerMessageListeners();
		}

		bigVideoView.resume();
		smallVideoView.resume();
	}

	@Override
	protected void onStart() {
		super.onStart();

		if (room != null) {
			registerMessageListeners();
		}
	}

	/**
	 * Subscribes to the same four codes onHallMessage acts on; unregisterMessageListeners drops
	 * the same set.
	 */
	private void registerMessageListeners() {
		registerListener(8193);
		registerListener(8206);
		registerListener(8202);
		registerListener(8201);
	}

	private void unregisterMessageListeners() {
		unregisterListener(8193);
		unregisterListener(8206);
		unregisterListener(8202);
		unregisterListener(8201);
	}

	private void refreshBalance() {
		// Balance views exist only in portrait. With an invalid token, or a zero balance and no
		// stored key, the line shows the invalid-token text and the button reads verify; otherwise
		// the balance is shown divided by 100, so 2550 shows 25.
		if (!isLandscape) {
			TextView balanceText = (TextView) findViewById(Ids.tv_balance);
			if (balanceText != null) {
				Button charge = (Button) findViewById(Ids.button_refill);
				long money = HallClient.getSelfInfo().getCoinBalance();
				if (HallClient.getSelfInfo().isTokenInvalid()
						|| (money == 0 && TextUtil.isEmpty(PayUtil
								.queryStoredKey()))) {
					balanceText.setText(Strings.getmoney_invalid_token);
					charge.setText(Strings.verifytoken);
				} else {
					balanceText.setText(getString(Strings.tongbao, money / 100));
					charge.setText(Strings.charge);
				}
			}
		}
	}

	/**
	 * Gets message 0 after a chat message arrives and message 1 carrying a Present from
	 * onNoticeReceived.
	 */
	Handler chatHandler = new ChatMessageHandler(this);
	ListView chatListView;

	ChatMsgAdapter chatAdapter;
	/**
	 * Copy of the room channel's recent lines made in portrait onCreate; it backs chatAdapter.
	 */
	LinkedList chatMessages;
}
