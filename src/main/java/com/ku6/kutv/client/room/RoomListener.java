/*
 * Callbacks for one room's lifecycle, from opening and connecting through login, reconnection,
 * join failure, ending and logout.
 */
package com.ku6.kutv.client.room;

public interface RoomListener {
	void onRoomOpened(ActiveRoom room);

	void onRoomStatusChanged(ActiveRoom room, byte newStatus);

	void onRoomConnecting(ActiveRoom room);
	void onRoomConnected(ActiveRoom room);
	void onRoomJoinFailed(ActiveRoom room);
	void onRoomReconnecting(ActiveRoom room);
	void onRoomLoggedIn(ActiveRoom room);
	void onRoomEnded(ActiveRoom room);
	void onRoomLoggedOut(ActiveRoom room);

}
