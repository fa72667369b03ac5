/*
 * Refreshes the hall's room list on any incoming message, but only once the activity's list view
 * exists; the message contents are ignored.
 */
package com.ku6.kutv.ui;

import android.os.Handler;
import android.os.Message;

class HallHandler extends Handler {
	final HallActivity activity;

	HallHandler(HallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.roomListView != null) {
			// Clears queued what-0 messages so a delayed refresh still waiting in the queue does
			// not repeat this one right away.
			activity.messageHandler.removeMessages(0);
			activity.roomListView.refresh();
		}
	}
}
