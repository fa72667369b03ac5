/*
 * Relays each empty message sent by HallRoomList.load() to the listener's onLoaded on this
 * handler's Looper thread, if a listener is set.
 */
package com.ku6.kutv.client.hall;

import android.os.Handler;
import android.os.Message;

class RoomRefreshHandler extends Handler {
	final HallRoomList owner;

	RoomRefreshHandler(HallRoomList hallRoomList) {
		this.owner = hallRoomList;
	}

	@Override
	public void handleMessage(Message msg) {
		if (owner.listener != null) {
			owner.listener.onLoaded();
		}
	}
}
