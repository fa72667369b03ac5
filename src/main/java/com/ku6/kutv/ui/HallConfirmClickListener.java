/*
 * Handles both buttons of the hall's join confirmation dialog. It reads pendingRoomId only when OK
 * is pressed, so it joins whatever room id that field holds at click time.
 */
package com.ku6.kutv.ui;

import android.view.View;

import com.ku6.kutv.Ids;
import com.ku6.kutv.client.HallClient;

class HallConfirmClickListener implements android.view.View.OnClickListener {
    HallConfirmClickListener(HallActivity activity,
                             ConfirmDialog confirmdialog) {
        this.activity = activity;
        dialog = confirmdialog;
    }

    public void onClick(View view) {
        // Either button dismisses. Only OK joins pendingRoomId. Cancel leaves no room.
        dialog.dismiss();

        if (view.getId() == Ids.dialog_button_ok)
            HallClient.getRoomManager()
                    .joinRoom(activity.pendingRoomId);
    }

    private final HallActivity activity;
    private final ConfirmDialog dialog;
}
