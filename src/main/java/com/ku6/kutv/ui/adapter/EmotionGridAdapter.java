/*
 * Adapter for one page of an emotion grid, identified by a group index and a page index. The items
 * list decides how many cells appear, while each cell's picture comes from EmotionTable.icons at
 * the same group, page and cell position. That table must therefore have at least as many entries
 * for the page as there are items. Every bind attaches a fresh EmotionClickListener carrying the
 * cell's item.
 */
package com.ku6.kutv.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ku6.kutv.Ids;
import com.ku6.kutv.Layouts;
import com.ku6.kutv.util.EmotionTable;

import java.util.List;

public class EmotionGridAdapter extends BaseAdapter {

    private Context context;
    private List items;
    private int groupIndex, pageIndex;

    public EmotionGridAdapter(Context context, int groupIndex, int pageIndex, List items) {
        this.context = context;
        this.items = items;
        this.groupIndex = groupIndex;
        this.pageIndex = pageIndex;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        return items.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View conView, ViewGroup group) {
        LayoutInflater inflater = LayoutInflater.from(context);
        EmotionGridViewHolder holder;
        if (conView == null) {
            holder = new EmotionGridViewHolder(this);
            conView = inflater.inflate(Layouts.grid_item_layout, null);
            holder.icon = (ImageView) conView.findViewById(Ids.btn_appicon);
            holder.container = (LinearLayout) conView.findViewById(Ids.grid_layout);
            conView.setTag(holder);
        } else {
            holder = (EmotionGridViewHolder) conView.getTag();
        }
        // Example: group 0, page 1, cell 3 shows EmotionTable.icons[0][1][3]; the picture is set
        // as the background, not as the image source.
        holder.icon.setBackgroundResource(EmotionTable.icons[groupIndex][pageIndex][index]);
        // The item is cast to Integer, so items must hold Integers; the listener is replaced on
        // each bind so a recycled cell never keeps a previous position's item.
        holder.container.setOnClickListener(new EmotionClickListener(this, (Integer) items.get(index)));
        return conView;
    }

}
