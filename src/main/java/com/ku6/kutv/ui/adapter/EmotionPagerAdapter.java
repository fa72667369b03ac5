/*
 * Pager adapter over a list of prebuilt page views for choosing emotions, which also listens to
 * page changes and to clicks inside the pages' grids. A page change moves the enabled state along
 * the dots indicator, and a grid click is turned into a flat emotion index handed to an
 * EmotionSelectListener. The static emotionTable is shared with ChatImageGetter, which maps chat
 * numbers 1 to 50 onto it using the same 12-wide rows.
 */
package com.ku6.kutv.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.ku6.kutv.DrawableRes;

import java.util.List;

public class EmotionPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener {

    @Override
    public void onPageSelected(int page) {
        // Only the current page's dot is enabled: the old one is switched off before currentPage
        // moves, so currentPage must start at a valid dot index, which is 0 by default.
        dots[currentPage].setEnabled(false);
        currentPage = page;
        dots[currentPage].setEnabled(true);
    }

    private ImageView[] dots;
    private int currentPage;
    /**
     * Equals the number of entries in emotionTable: four rows of 12 plus a last row of 2.
     */
    public static int emotionCount = 50;
    /**
     * Rows are 12 wide except the last; code that indexes this table divides by the length of row
     * 0, so every row but the last must stay 12 long.
     */
    public static int[][] emotionTable = {
            {
                    DrawableRes.emotions_1,
                    DrawableRes.emotions_2,
                    DrawableRes.emotions_3,
                    DrawableRes.emotions_4,
                    DrawableRes.emotions_5,
                    DrawableRes.emotions_6,
                    DrawableRes.emotions_7,
                    DrawableRes.emotions_8,
                    DrawableRes.emotions_9,
                    DrawableRes.emotions_10,
                    DrawableRes.emotions_11,
                    DrawableRes.emotions_12,
            },
            {
                    DrawableRes.emotions_13, DrawableRes.emotions_14, DrawableRes.emotions_15,
                    DrawableRes.emotions_16, DrawableRes.emotions_17, DrawableRes.emotions_18,
                    DrawableRes.emotions_19, DrawableRes.emotions_20, DrawableRes.emotions_21,
                    DrawableRes.emotions_22, DrawableRes.emotions_23, DrawableRes.emotions_24 },
            {
                    DrawableRes.emotions_25, DrawableRes.emotions_26, DrawableRes.emotions_27,
                    DrawableRes.emotions_28, DrawableRes.emotions_29, DrawableRes.emotions_30,
                    DrawableRes.emotions_31, DrawableRes.emotions_32, DrawableRes.emotions_33,
                    DrawableRes.emotions_34, DrawableRes.emotions_35, DrawableRes.emotions_36,
            },
            {
                    DrawableRes.emotions_37, DrawableRes.emotions_38, DrawableRes.emotions_39,
                    DrawableRes.emotions_40, DrawableRes.emotions_41, DrawableRes.emotions_42,
                    DrawableRes.emotions_43, DrawableRes.emotions_44, DrawableRes.emotions_45,
                    DrawableRes.emotions_46, DrawableRes.emotions_47, DrawableRes.emotions_48,
            },
            {
                    DrawableRes.emotions_49, DrawableRes.emotions_50
            } };
    private List pages;
    private EmotionSelectListener listener;

    /**
     * Adds the page's view to the pager and returns that same view as the key, so isViewFromObject
     * can match keys by identity.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView((View) pages.get(position), 0);
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    /**
     * Removes the view that instantiateItem added for this position.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) pages.get(position));
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageScrolled(int position, float arg1, int arg2) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
        // Uses the grid's view id as its page number: for example, a grid with id 2 and a tap at
        // position 3 reports 2 × 12 + 3 = 27. Nothing is reported when there is no listener or the
        // parent is not a GridView.
        if (listener != null && parent instanceof GridView) {
            listener.onEmotionSelected(parent.getId() * emotionTable[0].length + position);
        }
    }

}
