/*
 * Caches the icon and container views of one emotion grid cell, created and stored in the view tag
 * by EmotionGridAdapter.
 */
package com.ku6.kutv.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

public class EmotionGridViewHolder {

    public EmotionGridViewHolder(EmotionGridAdapter emotionGridAdapter) {
        this.adapter = emotionGridAdapter;
    }

    ImageView icon;
    LinearLayout container;
    final EmotionGridAdapter adapter;

}
