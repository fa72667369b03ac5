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
    public Drawable getDrawable(String process1) {
        Drawable process = null;
        try {
            int resId = Integer.parseInt(process1);
            // 1..50 是表情序号，其余按资源 id 处理
            if (resId > 0 && resId <= 50) {
                int index = resId - 1;
                resId = EmotionPagerAdapter.emotionTable[index / EmotionPagerAdapter.emotionTable[0].length][index % EmotionPagerAdapter.emotionTable[0].length];
            }
            process = new BitmapDrawable(adapter.activity.getResources(), BitmapFactory.decodeResource(adapter.activity.getResources(),
                    resId));
        } catch (Exception e) {
            process = Drawable.createFromPath(process1);
        }
        if (process != null) {
            process.setBounds(0, 0, process.getIntrinsicWidth(), process.getIntrinsicHeight());
        } else {
            Log.i("ChatMsgAdapter", process1);
        }
        return process;
    }
}
