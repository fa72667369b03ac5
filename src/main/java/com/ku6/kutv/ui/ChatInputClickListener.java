/*
 * A tap on the chat input switches the base activity to keyboard entry: the present and emoticon
 * panels hide and the soft keyboard shows.
 */
package com.ku6.kutv.ui;

import android.view.View;

class ChatInputClickListener implements android.view.View.OnClickListener {
    ChatInputClickListener(VideoRoomBaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    public void onClick(View view) {
        VideoRoomBaseActivity.switchToKeyboard(baseActivity);
    }

    final VideoRoomBaseActivity baseActivity;
}
