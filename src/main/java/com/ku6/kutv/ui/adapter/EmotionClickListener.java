/*
 * Click listener attached to each emotion grid cell, carrying the grid adapter and that cell's
 * Integer item from EmotionGridAdapter.
 */
package com.ku6.kutv.ui.adapter;

import android.view.View;

public class EmotionClickListener implements View.OnClickListener {

    public EmotionClickListener(EmotionGridAdapter emotionGridAdapter, Integer itemData) {
        this.adapter = emotionGridAdapter;
        this.emotionId = itemData;
    }

    final EmotionGridAdapter adapter;
    private Integer emotionId;

    @Override
    public void onClick(View v) {

    }

}
