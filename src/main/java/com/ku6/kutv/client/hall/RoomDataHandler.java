/*
 * Applies a posted parse result to HallRoomList's fields on the handler's Looper thread, then
 * fires onUpdated.
 */
package com.ku6.kutv.client.hall;

import android.os.Handler;
import android.os.Message;

import java.util.List;
import java.util.Map;

class RoomDataHandler extends Handler {
	final HallRoomList owner;

	RoomDataHandler(HallRoomList hallRoomList) {
		this.owner = hallRoomList;
	}

	@Override
	public void handleMessage(Message msg) {
		Object[] result = (Object[]) msg.obj;
		synchronized (this) {
			// A null result, as from an unchanged version, keeps the old data but still clears
			// loading.
			if (result != null && result.length >= 4) {
				owner.classes = (List) result[0];
				owner.roomIds = (List) result[1];
				owner.roomMap = (Map) result[2];
				owner.version = (String) result[3];
			}
			owner.loading = false;
		}
		if (owner.listener != null) {
			owner.listener.onUpdated();
		}
	}
}
