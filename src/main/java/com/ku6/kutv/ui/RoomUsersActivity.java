/*
 * Lists the users of the current room under three tabs: host shows the mic order with mic-slot
 * occupants added in front, admin shows speaker ids and audience shows audience ids. Switching
 * tabs builds a fresh UserListAdapter, while session callbacks and three hall message codes
 * refresh the shown tab in place. Those listeners are set when the activity comes to the front and
 * removed when it leaves; a search intent only logs its query. The nav bar's right button opens
 * the search screen for the same room.
 */
package com.ku6.kutv.ui;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ku6.kutv.DrawableRes;
import com.ku6.kutv.Ids;
import com.ku6.kutv.Layouts;
import com.ku6.kutv.NavBarActivity;
import com.ku6.kutv.PauseMode;
import com.ku6.kutv.Strings;
import com.ku6.kutv.client.HallClient;
import com.ku6.kutv.client.room.ActiveRoom;
import com.ku6.kutv.client.room.MicSlotManager;
import com.ku6.kutv.client.room.RoomUserListener;
import com.ku6.kutv.client.room.RoomUserManager;
import com.ku6.kutv.network.message.Packet;
import com.ku6.kutv.ui.adapter.UserListAdapter;

public class RoomUsersActivity extends NavBarActivity implements
		android.view.View.OnClickListener, AdapterView.OnItemClickListener,
		RadioGroup.OnCheckedChangeListener, RoomUserListener {
	ActiveRoom roomHandle;
	UserListAdapter adapter;

	RadioGroup roleGroup;
	ListView userList;

	RadioButton hostButton;
	RadioButton adminButton;
	RadioButton audienceButton;

	/**
	 * Puts mic-slot users not already in micUserIds ahead of the list, in slot order. Slots are
	 * numbered from 1 to getSlotCount, and a user id of 0 is skipped as an empty slot. Example:
	 * slots holding 0, 7 and 9 with micUserIds [9, 5] give [7, 9, 5]. With no slots, or no new
	 * users, the input array itself is returned.
	 */
	private Long[] mergeWithAdmins(Long[] micUserIds) {
		MicSlotManager micSlots = roomHandle.getMicSlotManager();
		int micCount = micSlots.getSlotCount();
		if (micCount == 0) {
			return micUserIds;
		}

		// Sized for the case where every slot holds a new user; only the first count entries are
		// used.
		Long[] admins = new Long[micCount];
		Long uid;
		boolean instore;
		int i, j;
		int length = micUserIds.length;
		int count = 0;

		for (i = 1; i <= micCount; i++) {
			uid = micSlots.getSlot(i).getUserId();

			if (uid == 0)
				continue;

			instore = false;
			for (j = 0; j < length; j++) {
				// equals compares the boxed Longs by value.
				if (uid.equals(micUserIds[j])) {
					instore = true;
					break;
				}
			}
			if (!instore) {
				admins[count++] = uid;
			}
		}

		if (count <= 0)
			return micUserIds;
		int len = count + length;
		Long[] all = new Long[len];
		System.arraycopy(admins, 0, all, 0, count);
		System.arraycopy(micUserIds, 0, all, count, length);

		return all;
	}

	// message codes that change the mic list
	private void registerListeners() {
		registerListener(4354);
		registerListener(4355);
		registerListener(4147);
	}

	private void unregisterListeners() {
		unregisterListener(4354);
		unregisterListener(4355);
		unregisterListener(4147);
	}

	/**
	 * All three registered codes lead to the same host-tab refresh.
	 */
	@Override
	public void onHallMessage(int code, Packet p, Object sender) {
		switch (code) {
		case 4147:
		case 4354:
		case 4355:
			onMicChanged();
			break;
		}
	}

	@Override
	public void onUserUpdated(Long uid) {
		// Only redraws the rows; the id list is not rebuilt.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onAudiencesChanged() {
		// Each list callback updates only its own tab; another tab's list is reloaded by
		// onCheckedChanged when that tab is next chosen.
		if (roleGroup.getCheckedRadioButtonId() == Ids.bt_audience
				&& adapter != null) {
			RoomUserManager u = roomHandle.getSession();
			adapter.updateUsers(u, u.getAudienceIds());
		}
	}

	@Override
	public void onSpeakersChanged() {
		if (roleGroup.getCheckedRadioButtonId() == Ids.bt_admin
				&& adapter != null) {
			RoomUserManager u = roomHandle.getSession();
			adapter.updateUsers(u, u.getSpeakerIds());
		}
	}

	@Override
	public void onMicChanged() {
		int id = roleGroup.getCheckedRadioButtonId();
		// -1 means no radio button is checked, which is handled like the host tab that onCreate
		// shows first.
		if (id == -1 || id == Ids.bt_host) {
			if (adapter != null) {
				RoomUserManager u = roomHandle.getSession();
				adapter.updateUsers(u, mergeWithAdmins(u.getMicOrder()));
			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each branch gives the chosen button its checked shape and the other two their selectors,
		// then replaces the adapter with a new one for that tab.
		if (checkedId == Ids.bt_admin) {
			adminButton
					.setBackgroundResource(DrawableRes.shape_roundbutton_center_checked);
			hostButton
					.setBackgroundResource(DrawableRes.selector_roundbutton_left);
			audienceButton
					.setBackgroundResource(DrawableRes.selector_roundbutton_right);

			RoomUserManager u = roomHandle.getSession();
			adapter = new UserListAdapter(this, u, u.getSpeakerIds());
			userList.setAdapter(adapter);
			userList.invalidateViews();
		} else if (checkedId == Ids.bt_host) {
			adminButton
					.setBackgroundResource(DrawableRes.selector_roundbutton_center);
			hostButton
					.setBackgroundResource(DrawableRes.shape_roundbutton_left_checked);
			audienceButton
					.setBackgroundResource(DrawableRes.selector_roundbutton_right);

			RoomUserManager u = roomHandle.getSession();
			adapter = new UserListAdapter(this, u,
					mergeWithAdmins(u.getMicOrder()));
			userList.setAdapter(adapter);
			userList.invalidateViews();
		} else if (checkedId == Ids.bt_audience) {
			adminButton
					.setBackgroundResource(DrawableRes.selector_roundbutton_center);
			hostButton
					.setBackgroundResource(DrawableRes.selector_roundbutton_left);
			audienceButton
					.setBackgroundResource(DrawableRes.shape_roundbutton_right_checked);

			RoomUserManager u = roomHandle.getSession();
			adapter = new UserListAdapter(this, u, u.getAudienceIds());
			userList.setAdapter(adapter);
			userList.invalidateViews();
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		long roomId = intent.getLongExtra("roomid", 0);
		roomHandle = HallClient.getRoomManager().getRoomIfMatch(roomId);
		if (roomHandle == null) {
			super.finish();
			return;
		}

		this.setContentView(Layouts.activity_room_users);
		this.setRightButtonText(getString(Strings.search));

		Intent queryIntent = getIntent();
		String queryAction = queryIntent.getAction();
		// A search launch only logs the query and builds no tab screen.
		if (Intent.ACTION_SEARCH.equals(queryAction)) {
			Log.v("kutv",
					"onCreate:" + queryIntent.getStringExtra(SearchManager.QUERY));
		} else {

			roleGroup = (RadioGroup) findViewById(Ids.radio_userroom);
			roleGroup.setOnCheckedChangeListener(this);

			hostButton = (RadioButton) findViewById(Ids.bt_host);
			adminButton = (RadioButton) findViewById(Ids.bt_admin);
			audienceButton = (RadioButton) findViewById(Ids.bt_audience);

			hostButton
					.setBackgroundResource(DrawableRes.shape_roundbutton_left_checked);

			userList = (ListView) findViewById(android.R.id.list);
			userList.setOnItemClickListener(this);

			// Called directly to build the first host-tab adapter; the group argument is not read,
			// so null is passed.
			onCheckedChanged(null, Ids.bt_host);

			roomHandle.getSession().setListener(this);

			onMessageReceived(PauseMode.EBVA_PAUSEAUDIO);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// roomHandle is null when onCreate finished early, and roleGroup on a search launch, but the
		// lifecycle callbacks still run.
		if (roomHandle != null && roleGroup != null) {
			roomHandle.getSession().setListener(null);

			this.unregisterListeners();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		startActivity(new Intent(this, UserCardActivity.class).putExtra("userId", id));
	}

	@Override
	public void onNavBarRightClick(View v) {
		Intent i = new Intent(this, RoomSearchUserActivity.class);
		// The search screen resolves the room by this id through the same getRoomIfMatch lookup.
		i.putExtra("roomid", roomHandle.getRoomId());
		// This flag keeps onUserLeaveHint from being called on this activity for the switch.
		i.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		this.startActivity(i);
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Mirrors onResume so no updates reach this screen while another covers it.
		if (roomHandle != null && roleGroup != null) {
			roomHandle.getSession().setListener(null);

			this.unregisterListeners();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The listeners are set in both onStart and onResume and cleared in onPause and onDestroy,
		// so they are active only while the activity is in front, and only on the tab screen.
		if (roomHandle != null && roleGroup != null) {
			roomHandle.getSession().setListener(this);

			this.registerListeners();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		if (roomHandle != null && roleGroup != null) {
			roomHandle.getSession().setListener(this);

			this.registerListeners();
		}
	}
}
