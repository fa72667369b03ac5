/*
 * Adapter for the gift picker that reads the available presents from HallClient's present manager
 * and shows each one with its price text and icon. Icons for presents cached on disk are decoded
 * from their cache path and kept in a static map from path to SoftReference, so all instances
 * share decoded bitmaps. Presents without a cached file show a default gift image. Rows reuse
 * views through GiftViewHolder.
 */
package com.ku6.kutv.ui.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ku6.kutv.DrawableRes;
import com.ku6.kutv.Ids;
import com.ku6.kutv.Layouts;
import com.ku6.kutv.Strings;
import com.ku6.kutv.client.HallClient;
import com.ku6.kutv.client.present.Present;

import java.lang.ref.SoftReference;
import java.util.WeakHashMap;

public class GiftAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Keys are held weakly and values softly, so an entry can vanish once its path string is no
     * longer referenced elsewhere or when memory runs low; callers must always be ready to decode
     * again.
     */
    private static WeakHashMap bitmapCache = new WeakHashMap();
    private Resources resources;

    /**
     * Returns the live bitmap for a path, or null; an entry whose SoftReference has been cleared
     * is removed here so the map does not keep dead references.
     */
    private Bitmap getCachedBitmap(String path) {
        if (bitmapCache.containsKey(path) && bitmapCache.get(path) != null) {
            SoftReference refer = (SoftReference) bitmapCache.get(path);
            if (refer.get() != null) {
                return (Bitmap) refer.get();
            } else {
                bitmapCache.remove(path);
            }
        }
        return null;
    }

    private void cacheBitmap(String path, Bitmap bitmap) {
        bitmapCache.put(path, new SoftReference(bitmap));
    }

    @Override
    public int getCount() {
        // A null availables list counts as no presents.
        return HallClient.getPresentManager().availables != null
                ? HallClient.getPresentManager().availables.size()
                : 0;
    }

    @Override
    public Object getItem(int position) {
        return HallClient.getPresentManager().availables.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftViewHolder holder = null;
        if (convertView == null) {
            holder = new GiftViewHolder(this);
            convertView = inflater.inflate(Layouts.layout_present_item, null);
            holder.icon = (ImageView) convertView.findViewById(Ids.image_present);
            holder.tongbaoText = (TextView) convertView.findViewById(Ids.tv_present_tongbao);
            convertView.setTag(holder);
        } else {
            holder = (GiftViewHolder) convertView.getTag();
        }
        // Guards against a position beyond the current list, for example after availables shrank;
        // such a row is returned without being rebound.
        if (position < getCount()) {
            Present item = (Present) getItem(position);
            // Strings.tongbao is a format string filled with the present's value.
            holder.tongbaoText.setText(resources.getString(Strings.tongbao, item.value));

            if (item.isCached()) {
                Bitmap iconBitmap = getCachedBitmap(item.getCachePath());
                if (iconBitmap == null) {
                    // Cache miss: decode the file from disk and store the result. If decoding
                    // yields null, the stored reference holds null, so the next lookup treats it
                    // as cleared, removes it and decodes again.
                    iconBitmap = BitmapFactory.decodeFile(item.getCachePath());
                    cacheBitmap(item.getCachePath(), iconBitmap);
                }
                holder.icon.setImageBitmap(iconBitmap);
            } else {
                holder.icon.setImageResource(DrawableRes.msg_gift);
            }
        }
        return convertView;
    }

    public GiftAdapter(Activity activity) {
        inflater = activity.getLayoutInflater();
        resources = activity.getResources();
    }
}
