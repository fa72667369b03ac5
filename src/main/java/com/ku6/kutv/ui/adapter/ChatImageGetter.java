/*
 * Image getter used by ChatMsgAdapter with Html.fromHtml that turns an img source into a drawable:
 * numbers 1 to 50 select an emotion from EmotionPagerAdapter.emotionTable, other numbers are
 * decoded as resource ids, and anything that fails falls back to loading the source as a file
 * path.
 */
package com.ku6.kutv.ui.adapter;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;

class ChatImageGetter implements Html.ImageGetter {
    final ChatMsgAdapter adapter;

    ChatImageGetter(ChatMsgAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable = null;
        try {
            int resId = Integer.parseInt(source);
            // 1..50 是表情序号，其余按资源 id 处理
            if (resId > 0 && resId <= 50) {
                // Example: source "14" gives index 13, row 13 / 12 = 1 and column 13 % 12 = 1,
                // which is emotions_14; the row width is taken from the first row.
                int index = resId - 1;
                resId = EmotionPagerAdapter.emotionTable[index / EmotionPagerAdapter.emotionTable[0].length][index % EmotionPagerAdapter.emotionTable[0].length];
            }
            drawable = new BitmapDrawable(adapter.activity.getResources(), BitmapFactory.decodeResource(adapter.activity.getResources(),
                    resId));
        } catch (Exception e) {
            // Reached when the source is not a number or decoding throws, so the source is treated
            // as a file path instead.
            drawable = Drawable.createFromPath(source);
        }
        if (drawable != null) {
            // Bounds must be set before the image can be laid out in the text; the drawable's own
            // size is used.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        } else {
            Log.i("ChatMsgAdapter", source);
        }
        return drawable;
    }
}
