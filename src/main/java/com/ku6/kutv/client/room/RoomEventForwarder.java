/*
 * Relays each room lifecycle event from an ActiveRoom to whatever listener the owning RoomManager
 * holds at that moment. It reads manager.listener on every call, so a listener set after joining
 * still gets later events, and the call is skipped while none is set. Login and logout events
 * first update the manager's loggedIn flag, so the flag is already current when the outside
 * listener runs.
 */
package com.ku6.kutv.client.room;

class RoomEventForwarder implements RoomListener {

	/**
	 * Shared with RoomManager: its package-private listener and loggedIn fields are read and
	 * written here directly.
	 */
	final RoomManager manager;

	RoomEventForwarder(final RoomManager manager) {
		this.manager = manager;
	}

	@Override
	public void onRoomOpened(ActiveRoom room) {
		if (manager.listener != null) {
			manager.listener.onRoomOpened(room);
		}
	}

	@Override
	public void onRoomStatusChanged(ActiveRoom room, byte status) {
		if (manager.listener != null) {
			manager.listener.onRoomStatusChanged(room, status);
		}
	}

	@Override
	public void onRoomConnecting(ActiveRoom room) {
		if (manager.listener != null) {
			manager.listener.onRoomConnecting(room);
		}
	}

	@Override
	public void onRoomConnected(ActiveRoom room) {
		if (manager.listener != null) {
			manager.listener.onRoomConnected(room);
		}
	}

	@Override
	public void onRoomJoinFailed(ActiveRoom room) {
		if (manager.listener != null) {
			manager.listener.onRoomJoinFailed(room);
		}
	}

	@Override
	public void onRoomReconnecting(ActiveRoom room) {
		if (manager.listener != null) {
			manager.listener.onRoomReconnecting(room);
		}
	}

	@Override
	public void onRoomLoggedIn(ActiveRoom room) {
		manager.loggedIn = true;

		if (manager.listener != null) {
			manager.listener.onRoomLoggedIn(room);
		}
	}

	@Override
	public void onRoomEnded(ActiveRoom room) {
		if (manager.listener != null) {
			manager.listener.onRoomEnded(room);
		}
	}

	@Override
	public void onRoomLoggedOut(ActiveRoom room) {
		manager.loggedIn = false;

		if (manager.listener != null) {
			manager.listener.onRoomLoggedOut(room);
		}
	}

}
