/*
 * Turns messages posted to the video room into screen updates: either showing a gift, or
 * rebuilding the chat list from the room channel's recent lines.
 */
package com.ku6.kutv.ui;

import android.os.Handler;
import android.os.Message;

import com.ku6.kutv.chat.MessageCache;
import com.ku6.kutv.chat.MessageManager;
import com.ku6.kutv.client.present.Present;

/**
 * what 1 shows the Present carried in obj. what 0 reloads chat lines from the room channel. Other
 * codes are ignored.
 */
class ChatMessageHandler extends Handler {
    ChatMessageHandler(VideoRoomActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Present present = (Present) msg.obj;
                activity.showGift(present);
                break;
            case 0:
                // Does nothing until both the adapter and its list exist, so a message that
                // arrives before they are set is dropped.
                if (activity.chatAdapter == null || activity.chatMessages == null) {
                    break;
                }
                MessageCache roomChannel = MessageManager.getInstance().getRoomChannel();
                // The list is cleared even when no room channel exists, which leaves the chat
                // empty rather than stale.
                activity.chatMessages.clear();
                if (roomChannel != null) {
                    activity.chatMessages.addAll(roomChannel.getRecentLines());
                }
                activity.chatAdapter.notifyDataSetChanged();
                // Jumps to the last row so the newest line is in view.
                activity.chatListView.setSelection(activity.chatListView.getAdapter().getCount() - 1);
                break;
            default:
                break;
        }
    }

    private final VideoRoomActivity activity;
}
