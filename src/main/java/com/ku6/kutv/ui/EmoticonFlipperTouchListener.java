/*
 * Feeds touches on the emoticon flipper to the activity's emoticon gesture detector, so flings
 * turn pages; the detector's result decides whether the touch is consumed.
 */
package com.ku6.kutv.ui;

import android.view.MotionEvent;
import android.view.View;

class EmoticonFlipperTouchListener implements android.view.View.OnTouchListener {
    EmoticonFlipperTouchListener(VideoRoomBaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        return baseActivity.emoticonGesture.gestureDetector.onTouchEvent(motionevent);
    }

    final VideoRoomBaseActivity baseActivity;
}
