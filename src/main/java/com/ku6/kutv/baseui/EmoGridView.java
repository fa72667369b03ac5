/*
 * A GridView that also sends its touch events to a GestureDetector supplied from outside.
 * setGestureDetector must be called before the first touch arrives, because both touch methods
 * call the detector without a null check.
 */
package com.ku6.kutv.baseui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.GridView;

public class EmoGridView extends GridView {

    GestureDetector gestureDetector;

    public EmoGridView(Context context) {
        super(context);
    }

    public EmoGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public EmoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // both the gesture detector and the grid's own touch handling see every event
        return gestureDetector.onTouchEvent(ev) | super.onTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The grid still handles the event, but the return value comes from the detector alone.
        super.onTouchEvent(event);
        return gestureDetector.onTouchEvent(event);
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

}
