/*
 * Makes a tap on a Gallery item report a click at once. The down event records the adapter
 * position under the finger and the pressed child, and the tap-up event then clicks that item with
 * its adapter id.
 */
package com.ku6.kutv.baseui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

public class CustomGallery extends Gallery {
    private View pressedView; //the pressed child view
    private int pressedPosition; //the pressed item position

    public CustomGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGallery(Context context) {
        super(context);
    }

    @Override
    public boolean onDown(MotionEvent event) {
        final boolean retValue = super.onDown(event);
        //try to get the pressed child view
        pressedPosition = pointToPosition((int) event.getX(), (int) event.getY());
        if (pressedPosition >= 0) {
            for (int i = 0; i < getChildCount(); i++) {
                // pressedView is reassigned only when a pressed child is found, so otherwise it
                // keeps its value from an earlier down event.
                if (getChildAt(i).isPressed()) {
                    pressedView = getChildAt(i);
                    break;
                }
            }
        }
        return retValue;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        boolean retValue = false;
        // Super is not called, so this click is the only tap-up handling; a down outside any item
        // leaves the tap unconsumed.
        if (pressedPosition >= 0) {
            performItemClick(pressedView, pressedPosition, getAdapter().getItemId(pressedPosition));
            retValue = true;
        }

        return retValue;
    }
}
