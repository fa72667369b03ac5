/*
 * Adapter that shows chat lines from a LinkedList of MessageLine objects owned by the caller. Each
 * row renders the line's HTML text through Html.fromHtml, with ChatImageGetter resolving embedded
 * images, then shows the time and picks a male or female icon. Rows reuse views through a
 * ChatViewHolder kept in the view tag.
 */
package com.ku6.kutv.ui.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ku6.kutv.DrawableRes;
import com.ku6.kutv.Ids;
import com.ku6.kutv.Layouts;
import com.ku6.kutv.chat.MessageLine;

import java.util.LinkedList;

public class ChatMsgAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private LinkedList mMessage;
    Activity activity;

    public ChatMsgAdapter(Activity activity, LinkedList message) {
        this.activity = activity;
        mInflater = activity.getLayoutInflater();
        // The list is kept by reference, so the caller's later additions show up once the adapter
        // is notified that the data changed.
        this.mMessage = message;
    }

    @Override
    public int getCount() {
        return mMessage.size();
    }

    @Override
    public Object getItem(int arg0) {

        // Returns the position itself rather than the MessageLine; getView reads the list
        // directly.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {

        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(
                    Layouts.layout_chatmsg_item, null);
            holder = new ChatViewHolder(this);
            holder.icon = (ImageView) convertView.findViewById(Ids.icon_chatmsg);
            holder.content = (TextView) convertView.findViewById(Ids.tv_chatmsg_content);
            holder.time = (TextView) convertView.findViewById(Ids.tv_chatmsg_time);
            convertView.setTag(holder);
        } else {
            holder = (ChatViewHolder) convertView.getTag();
        }
        // Elements are cast to MessageLine, so the list must hold only that type.
        MessageLine line = (MessageLine) mMessage.get(position);
        holder.content.setText(Html.fromHtml(line.getText(), imageGetter, null));
        holder.time.setText(line.getTime());
        if (line.isMale()) {
            holder.icon.setImageResource(DrawableRes.male);
        } else {
            holder.icon.setImageResource(DrawableRes.female);
        }
        return convertView;
    }

    /**
     * Created during construction, before the constructor body sets activity; this works because
     * ChatImageGetter reads activity only when an image is requested.
     */
    Html.ImageGetter imageGetter = new ChatImageGetter(this);

}
