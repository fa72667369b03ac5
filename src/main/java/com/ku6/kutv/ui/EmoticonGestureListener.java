/*
 * Turns horizontal flings on the emoticon panel into page turns in the base activity. It owns a
 * GestureDetector, either one passed in or one built around itself, and onTouch feeds touches to
 * it. onDown, onScroll and onSingleTapUp return false.
 */
package com.ku6.kutv.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ViewFlipper;

public class EmoticonGestureListener extends GestureDetector.SimpleOnGestureListener implements android.view.View.OnTouchListener {
    /**
     * This constructor leaves gestureDetector null, so getGestureDetector and onTouch only work on
     * instances made by the other constructor.
     */
    public EmoticonGestureListener(VideoRoomBaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    public EmoticonGestureListener(VideoRoomBaseActivity baseActivity, Context context, GestureDetector detector, ViewFlipper viewflipper) {
        this.baseActivity = baseActivity;
        // A null detector means a new one is built that reports back to this listener.
        if (detector == null)
            gestureDetector = new GestureDetector(context, this);
        else
            gestureDetector = detector;
    }

    public GestureDetector getGestureDetector() {
        return gestureDetector;
    }

    public boolean onDown(MotionEvent motionevent) {
        return false;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean flag = true;
        // Only the x coordinates count: a fling from x=300 to x=100 shows the next page, one from
        // 100 to 300 shows the previous page, and equal x returns false.
        if (e1.getX() > e2.getX()) {
            VideoRoomBaseActivity.showNextPage(baseActivity);
        } else {
            if (e2.getX() > e1.getX()) {
                VideoRoomBaseActivity.showPreviousPage(baseActivity);
            } else {
                flag = false;
            }
        }
        return flag;
    }

    public void onLongPress(MotionEvent motionevent) {
        super.onLongPress(motionevent);
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    public void onShowPress(MotionEvent motionevent) {
        onDown(motionevent);
    }

    public boolean onSingleTapConfirmed(MotionEvent motionevent) {
        return super.onSingleTapConfirmed(motionevent);
    }

    public boolean onSingleTapUp(MotionEvent motionevent) {
        return false;
    }


    public boolean onTouch(View view, MotionEvent motionevent) {
        return gestureDetector.onTouchEvent(motionevent);
    }

    GestureDetector gestureDetector;
    final VideoRoomBaseActivity baseActivity;
}
