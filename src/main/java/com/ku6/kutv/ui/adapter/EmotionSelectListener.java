/*
 * Callback receiving the flat emotion index computed by EmotionPagerAdapter when a grid cell is
 * tapped.
 */
package com.ku6.kutv.ui.adapter;

public interface EmotionSelectListener {
    public void onEmotionSelected(int emotionIndex);
}
