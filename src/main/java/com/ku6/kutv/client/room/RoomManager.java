/*
 * Keeps at most one ActiveRoom and controls joining it. joinRoom checks canLogin, releases any
 * previous room, prepares the room's chat state in MessageManager, then creates the room with the
 * forwarder as its listener and requests basic info. Room events reach the outside listener
 * through that forwarder, which also keeps loggedIn current.
 */
package com.ku6.kutv.client.room;

import android.util.Log;

import com.ku6.kutv.chat.MessageManager;
import com.ku6.kutv.client.HallClient;

public final class RoomManager {
	boolean loggedIn;
	private ActiveRoom currentRoom;
	/**
	 * Built once with this manager, so setListener works whether it is called before or after
	 * joinRoom.
	 */
	private RoomListener forwarder = new RoomEventForwarder(this);
	RoomListener listener;

	/**
	 * Refuses when the hall is not logged in, the id is 0, or the current room is still busy.
	 */
	private boolean canLogin(long roomId) {
		if (!HallClient.getHallManager().isLoggedIn()) {
			Log.w("KutvRoomManager", "loginRoom: 大厅未登录，忽略此次登录");
			return false;
		} else if (roomId == 0) {
			Log.w("KutvRoomManager", "loginRoom: 房间ID为0");
			return false;
		} else if (currentRoom != null && currentRoom.isBusy()) {
			Log.w("KutvRoomManager", "loginRoom: 其他房间已登录或正在登录中，忽略此次登录");
			return false;
		}

		return true;
	}

	public void leaveRoom() {
		if (currentRoom != null) {
			// The released room stays in currentRoom, so getCurrentRoom still returns it
			// afterwards.
			currentRoom.release();
		}
	}

	public void setListener(final RoomListener listener) {
		this.listener = listener;
	}

	public void submitPassword(final String password) {
		if (currentRoom != null) {
			currentRoom.submitPassword(password);
		}
	}

	public boolean joinRoom(final long roomId) {
		if (!canLogin(roomId)) {
			return false;
		}

		final long userId = HallClient.getSelfInfo().getUserId();
		// Reached only when there is no room or the current one is not busy, so this releases an
		// idle leftover room.
		if (currentRoom != null) {
			currentRoom.release();
		}

		// The room's chat and user stores exist before its first user info arrives.
		MessageManager.getInstance().ensureRoomState(roomId);
		currentRoom = new ActiveRoom(userId, roomId, forwarder);
		currentRoom.requestBasicInfo();
		return true;
	}

	public ActiveRoom getCurrentRoom() {
		return currentRoom;
	}

	// a room id of 0 matches the current room
	public ActiveRoom getRoomIfMatch(long roomId) {
		// Returns null for 0 when no room was ever joined.
		if (roomId == 0) {
			return currentRoom;
		} else if (currentRoom != null && currentRoom.getRoomId() == roomId) {
			return currentRoom;
		} else {
			return null;
		}
	}
}
