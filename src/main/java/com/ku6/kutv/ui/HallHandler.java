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
		if (activity.mRoomListView != null) {
			activity.mMessageHandler.removeMessages(0);
			activity.mRoomListView.refresh();
		}
	}
}
