/*
 * Handles the present confirmation dialog: it is dismissed on any button, and on OK the activity's
 * prepared present request is serialized with toBytes and sent through the chat work layer.
 */
package com.ku6.kutv.ui;

import android.view.View;

import com.ku6.kutv.Ids;
import com.ku6.kutv.chat.MessageManager;
import com.ku6.kutv.client.HallClient;

class PresentConfirmListener implements View.OnClickListener {
    final VideoRoomActivity activity;
    private final ConfirmDialog dialog;

    PresentConfirmListener(VideoRoomActivity a, ConfirmDialog dialog) {
        this.activity = a;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // If the request's session id is not the current user's id, OK only closes the dialog and
        // nothing is sent.
        if (v.getId() == Ids.dialog_button_ok) {
            // 送礼物
            if (activity.presentRequest.sessionId == MessageManager.getInstance().getSelfId()) {
                // 确保是自己
                HallClient.getChatWorkLayer().SendPresentReq(activity.presentRequest.toBytes());
            }
        }
    }
}
