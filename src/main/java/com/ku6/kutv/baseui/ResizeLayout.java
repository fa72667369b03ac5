/*
 * Relays portrait height changes to the host activity to show or hide its present panel. The host
 * must be set through setHost to a VideoRoomBaseActivity; any cast or call failure is printed and
 * ignored.
 */
package com.ku6.kutv.baseui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ku6.kutv.ui.VideoRoomBaseActivity;

public class ResizeLayout extends RelativeLayout {

    Context host;

    public ResizeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeLayout(Context context) {
        super(context);
    }

    public void setHost(Context host) {
        this.host = host;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);


        // Taller at the same width in portrait, for example 720x1000 to 720x1200: the present
        // panel is shown unless the emoticon panel is visible.
        if (h > w && w == oldw && h > oldh) {
            try {
                if (!((VideoRoomBaseActivity) host).emoticonVisible)
                    ((VideoRoomBaseActivity) host).postShowPresentPanel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        try {
            // Shorter at the same width while the emoticon panel is visible: the present panel is
            // hidden.
            if (h > w && w == oldw && h < oldh && ((VideoRoomBaseActivity) host).emoticonVisible) {
                ((VideoRoomBaseActivity) host).postHidePresentPanel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
