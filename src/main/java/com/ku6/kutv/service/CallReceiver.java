/*
 * Tracks whether the phone or a second call source is busy and reacts inside a joined room.
 * Telephony state changes set inCall, and the ttcall start and stop broadcasts set ttCallActive.
 * Every change runs updateCallState, which reads the current room. If that room is ready, the
 * method ends the whole process when either flag is set, and asks the room for its gift list when
 * both are clear.
 */
package com.ku6.kutv.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.telephony.TelephonyManager;

import com.ku6.kutv.client.HallClient;
import com.ku6.kutv.client.room.ActiveRoom;

public class CallReceiver extends BroadcastReceiver {
	private int callState = 0; // 电话通话的状态
	private boolean inCall = false;
	private boolean ttCallActive = false; 
	
	private boolean isCallActive() {
		return inCall || ttCallActive;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("android.intent.action.PHONE_STATE")) {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			callState = tm.getCallState();

			switch (callState) {
			// Ringing and off-hook both count as a call, so a call that is only ringing already
			// ends the process when a ready room is open.
			case TelephonyManager.CALL_STATE_RINGING:
				inCall = true;
				updateCallState();
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:
				inCall = true;
				updateCallState();
				break;
			case TelephonyManager.CALL_STATE_IDLE:
				inCall = false;
				updateCallState();
				break;

			}

		} else if (intent.getAction().equals("intent.ttcall.start")) {
				ttCallActive = true;
				updateCallState();
		} else if (intent.getAction().equals("intent.ttcall.stop")) {
				ttCallActive = false;
				updateCallState();
		}
	}

	private void updateCallState() {
		boolean active = isCallActive();
		ActiveRoom activeRoom = HallClient.getRoomManager().getCurrentRoom();
		if (activeRoom != null && activeRoom.isReady()) {
			if (active) {
				// 在房间中时遇到通话，直接结束进程
				Process.killProcess(Process.myPid());
			} else {
				activeRoom.requestGiftList();
			}
		}
	}
}
