/*
 * Each room event has one method with no arguments, except onRoomStatusChanged, which gets the new
 * status byte, so an implementer reads any other details from the room itself.
 */
package com.ku6.kutv.client.room;

/**
 * Room events for the screen showing the room, delivered by RoomHandler on the UI thread.
 */
public interface RoomCallback {
	void onRoomOpened();

	void onRoomStatusChanged(byte newStatus);

	void onRoomConnecting();
	void onRoomConnected();
	void onRoomJoinFailed();
	void onRoomReconnecting();
	void onRoomLoggedIn();
	void onRoomEnded();
	void onRoomLoggedOut();
	void onTopicChanged();
	void onRoomInfoChanged();

}
