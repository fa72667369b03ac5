/*
 * Runs on the slot's handler thread and maps what 0, 1 and 2 to onMicStarted, onMicUpdated and
 * onMicStopped; messages are dropped while no listener is set.
 */
package com.ku6.kutv.client.room;

import android.os.Handler;
import android.os.Message;

class MicSlotHandler extends Handler {
	final MicSlot slot;
	
	MicSlotHandler(MicSlot slot) {
		this.slot = slot;
	}

	@Override
	public void handleMessage(Message msg) {
		if(slot.listener == null)
			return;
		
		switch(msg.what) {
		case 0:
			slot.listener.onMicStarted(slot);
			break;
		case 1:
			slot.listener.onMicUpdated(slot);
			break;
		case 2:
			slot.listener.onMicStopped(slot);
			break;
		}
	}

}
