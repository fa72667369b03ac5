/*
 * Lets the user search the current room's speakers and audience by name or id text and open a
 * user's card. onCreate resolves the room from the "roomid" extra and builds allUserIds once; each
 * text change re-runs filterUserIds and hands filteredUserIds to the adapter. The id list is
 * loaded only in onCreate, so users who join while the screen is open are not included.
 */
package com.ku6.kutv.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.ku6.kutv.Ids;
import com.ku6.kutv.Layouts;
import com.ku6.kutv.NavBarActivity;
import com.ku6.kutv.PauseMode;
import com.ku6.kutv.client.HallClient;
import com.ku6.kutv.client.room.ActiveRoom;
import com.ku6.kutv.client.room.RoomUserManager;
import com.ku6.kutv.client.selfinfo.UserInfoBase;
import com.ku6.kutv.ui.adapter.UserListAdapter;

public class RoomSearchUserActivity extends NavBarActivity implements
		TextWatcher, android.view.View.OnClickListener, AdapterView.OnItemClickListener {
	ActiveRoom roomHandle;
	UserListAdapter adapter;

	Long[] allUserIds; // admins+audiences
	Long[] filteredUserIds;
	String searchText;
	ListView resultList;

	/**
	 * Speakers come first, then audience, each in the order the session returns them.
	 */
	private void loadAllUserIds() {
		Long[] a = roomHandle.getSession().getSpeakerIds();
		Long[] b = roomHandle.getSession().getAudienceIds();
		allUserIds = new Long[a.length + b.length];

		System.arraycopy(a, 0, allUserIds, 0, a.length);
		System.arraycopy(b, 0, allUserIds, a.length, b.length);
	}

	private void filterUserIds() {
		int count = allUserIds.length;
		int qualified;
		UserInfoBase user;

		// No search text means every id passes; the existing array is reused when its length still
		// matches.
		if (searchText == null || searchText == "") {
			if (filteredUserIds == null || filteredUserIds.length != count) {
				filteredUserIds = new Long[count];
			}

			System.arraycopy(allUserIds, 0, filteredUserIds, 0, count);
		} else {
			Long[] results = new Long[count];
			Long id;
			RoomUserManager roomuser;
			roomuser = roomHandle.getSession();
			qualified = 0;

			for (int i = 0; i < count; i++) {
				id = allUserIds[i];

				user = roomuser.getUser(id.longValue());
				// By operator precedence a user passes when its known display name contains the
				// text, or when the decimal id contains it; both tests are case-sensitive. E.g.
				// ids 101, 202 and 310 with text "10" keep 101 and 310 even if no name matches.
				if (user != null && user.getDisplayName().contains(searchText)
						|| (id.toString().contains(searchText))) {
					results[qualified++] = id;
				}
			}

			// The full-size results array is kept only when nothing was dropped; otherwise it is
			// trimmed to the qualified count.
			if (qualified == allUserIds.length) {
				filteredUserIds = results;
			} else {
				filteredUserIds = new Long[qualified];

				System.arraycopy(results, 0, filteredUserIds, 0, qualified);
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		searchText = s.toString();
		Log.v("kutv", "after text changed:" + searchText);
		filterUserIds();
		adapter.updateUsers(roomHandle.getSession(), filteredUserIds);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		Log.v("kutv", "on text changed:" + s);
	}

	@Override
	public void onClick(View v) {
		// setText("") fires afterTextChanged, which refilters with empty text and shows all ids
		// before searchText is cleared.
		if (v.getId() == Ids.button_cancel) {
			((EditText) findViewById(Ids.editTextSearch)).setText("");
			searchText = null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		// A missing extra yields 0; when getRoomIfMatch finds no room the screen closes at once.
		long roomId = intent.getLongExtra("roomid", 0);
		roomHandle = HallClient.getRoomManager().getRoomIfMatch(roomId);
		if (roomHandle == null) {
			super.finish();
			return;
		}

		// Window features must be requested before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(Layouts.activity_room_usersearch);

		searchText = null;
		loadAllUserIds();
		filterUserIds();
		adapter = new UserListAdapter(this, roomHandle.getSession(),
				allUserIds);

		resultList = (ListView) findViewById(Ids.listViewSearchUserResult);
		resultList.setAdapter(adapter);
		resultList.setOnItemClickListener(this);

		findViewById(Ids.button_cancel).setOnClickListener(this);

		EditText edittextSearch = (EditText) findViewById(Ids.editTextSearch);
		edittextSearch.addTextChangedListener(this);

		setRightButtonHidden(true);

		onMessageReceived(PauseMode.EBVA_PAUSEAUDIO);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row id the adapter reports is passed on as the user to show.
		startActivity(new Intent(this, UserCardActivity.class).putExtra("userId", id));
	}

}
