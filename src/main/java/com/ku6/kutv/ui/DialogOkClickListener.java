/*
 * Handles both buttons of an AudioRoomActivity confirm dialog: any click dismisses it, and only
 * the OK button sends the activity's pending gift, and only when its sessionId equals the local
 * user's id.
 */
package com.ku6.kutv.ui;

import android.view.View;

import com.ku6.kutv.Ids;
import com.ku6.kutv.chat.MessageManager;
import com.ku6.kutv.client.HallClient;

class DialogOkClickListener implements View.OnClickListener {
	final AudioRoomActivity activity;
	private final ConfirmDialog dialog;

	DialogOkClickListener(AudioRoomActivity parent, ConfirmDialog dialog) {
		this.activity = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (v.getId() == Ids.dialog_button_ok
				&& activity.pendingGift.sessionId == MessageManager
						.getInstance().getSelfId()) {
			HallClient.getChatWorkLayer().SendPresentReq(
					activity.pendingGift.toBytes());
		}
	}
}
