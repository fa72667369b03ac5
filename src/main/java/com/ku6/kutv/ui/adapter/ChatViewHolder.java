/*
 * Holds one chat row's icon, content and time views so ChatMsgAdapter can skip repeated lookups.
 */
package com.ku6.kutv.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ChatViewHolder {
    public ImageView icon;
    public TextView content, time;
    final ChatMsgAdapter adapter;

    ChatViewHolder(ChatMsgAdapter adapter) {
        this.adapter = adapter;
    }

}
