/*
 * Turns present-sending result codes into feedback: 102 opens dialog 7, 104 and 105 toast the
 * no-money text, and any other nonzero code toasts a general failure.
 */
package com.ku6.kutv.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ku6.kutv.Strings;

class PresentMessageHandler extends Handler {
    PresentMessageHandler(VideoRoomActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        // The room check comes first, so results that arrive after the room is gone are silently
        // dropped.
        if (activity.room == null || msg.what == 0)
            return;
        switch (msg.what) {
            case 102:
                activity.showDialog(7);
                break;
            case 104:
            case 105:
                Toast.makeText(activity, Strings.present_no_money, Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(activity, activity.getString(Strings.sendpresent_fail_prompt), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private final VideoRoomActivity activity;
}
