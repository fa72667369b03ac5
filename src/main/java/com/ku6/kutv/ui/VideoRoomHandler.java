/*
 * Handler for the video room that, on any message, asks HallClient to request the user's account
 * info, but only while the activity has a room.
 */
package com.ku6.kutv.ui;

import android.os.Handler;
import android.os.Message;

import com.ku6.kutv.client.HallClient;

class VideoRoomHandler extends Handler {

    final VideoRoomActivity activity;

    VideoRoomHandler(VideoRoomActivity context) {
        this.activity = context;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.room != null) {
            HallClient.getSelfInfo().requestUserAccountInfo();
        }
    }
}
