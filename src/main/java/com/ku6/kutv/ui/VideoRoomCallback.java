/*
 * Four room-loss events share close, and the two change events share refreshTitle. Both touch the
 * activity directly and rely on RoomHandler to call in on the UI thread.
 */
package com.ku6.kutv.ui;

import android.widget.Toast;

import com.ku6.kutv.Strings;
import com.ku6.kutv.client.room.RoomCallback;

/**
 * Room events for VideoRoomActivity. Losing the room (kicked out, closed by the server, logged out
 * or left) shows room_closed and closes the screen; a new topic or room info renews the title.
 * The login steps need nothing here: the screen opens only once the room is ready.
 */
class VideoRoomCallback implements RoomCallback {
	final VideoRoomActivity activity;

	VideoRoomCallback(VideoRoomActivity activity) {
		this.activity = activity;
	}

	/**
	 * The isFinishing check turns a second loss event, such as a logout after a kick, into a
	 * no-op, so there is one toast and one finish call.
	 */
	private void close() {
		if (!activity.isFinishing()) {
			Toast.makeText(activity, Strings.room_closed, Toast.LENGTH_SHORT).show();
			activity.finish();
		}
	}

	/**
	 * Reads the title from the room's current RoomInfo each time, so topic changes and info
	 * changes both show the latest value.
	 */
	private void refreshTitle() {
		activity.setNavBarTitle(activity.room.getRoomInfo().getTitle());
	}

	@Override
	public void onRoomOpened() {
	}

	@Override
	public void onRoomStatusChanged(byte newStatus) {
	}

	@Override
	public void onRoomConnecting() {
	}

	@Override
	public void onRoomConnected() {
	}

	/**
	 * Posted when the server reports that this user left the room, i.e. was kicked out.
	 */
	@Override
	public void onRoomJoinFailed() {
		close();
	}

	/**
	 * Posted when the server closes the room.
	 */
	@Override
	public void onRoomReconnecting() {
		close();
	}

	@Override
	public void onRoomLoggedIn() {
	}

	@Override
	public void onRoomEnded() {
		close();
	}

	@Override
	public void onRoomLoggedOut() {
		close();
	}

	@Override
	public void onTopicChanged() {
		refreshTitle();
	}

	@Override
	public void onRoomInfoChanged() {
		refreshTitle();
	}
}
