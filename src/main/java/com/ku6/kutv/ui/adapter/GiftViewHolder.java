/*
 * Holds a gift row's icon and price text views, created once per row by GiftAdapter and kept in
 * the tag.
 */
package com.ku6.kutv.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GiftViewHolder {
    ImageView icon;
    TextView tongbaoText;
    final GiftAdapter adapter;

    GiftViewHolder(GiftAdapter adapter) {
        this.adapter = adapter;
    }

}
