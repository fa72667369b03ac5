/*
 * Handles a click on either button of a ConfirmDialog shown from the video room: the dialog is
 * always closed first, and only the OK button goes on to start token verification through
 * PayAppLauncher.
 */
package com.ku6.kutv.ui;

import android.view.View;

import com.ku6.kutv.Ids;
import com.ku6.kutv.util.PayAppLauncher;

class ConfirmRoomClickListener implements View.OnClickListener {
    final VideoRoomActivity activity;
    private final ConfirmDialog dialog;

    ConfirmRoomClickListener(VideoRoomActivity a, ConfirmDialog dialog) {
        this.activity = a;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (v.getId() == Ids.dialog_button_ok) {
            PayAppLauncher.startTokenVerification(activity);
        }
    }
}
