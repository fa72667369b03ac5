/*
 * Maps hall connection events to the hall screen's dialogs. Dialog 6 shows while logging in and is
 * removed on a disconnect or on any state change; a disconnect then shows dialog 1. State 1 loads
 * and refreshes the room list.
 */
package com.ku6.kutv.ui;

import android.util.Log;

import com.ku6.kutv.client.hall.HallStateCallback;

class HallConnectionListener implements HallStateCallback {
    HallConnectionListener(HallActivity activity) {
        this.activity = activity;
    }

    public void onDisconnected() {
        activity.removeDialog(6);
        activity.showDialog(1);
    }

    public void onLoginStart() {
        activity.showDialog(6);
    }

    public void onConnected() {
        Log.i("HallActivity", "OnHallConnect");
    }

    public void onStateChanged(byte byte0) {
        activity.removeDialog(6);
        if (1 == byte0) {
            activity.initRoomList();
            activity.refreshRooms();
        } else {
            activity.removeDialog(6);
        }
    }

    private final HallActivity activity;
}
