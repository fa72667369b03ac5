/*
 * When a hall dialog is cancelled, for instance by Back, the room manager leaves the room, which
 * drops any pending request.
 */
package com.ku6.kutv.ui;

import android.content.DialogInterface;

import com.ku6.kutv.client.HallClient;

class HallCancelListener implements android.content.DialogInterface.OnCancelListener {
    HallCancelListener(HallActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialoginterface) {
        HallClient.getRoomManager().leaveRoom();
    }

    private final HallActivity activity;
}
