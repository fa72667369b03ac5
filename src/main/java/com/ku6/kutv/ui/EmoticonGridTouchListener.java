/*
 * Feeds touches on an emoticon grid page to the activity's emoticon gesture detector, so flings
 * across the grid turn pages just as they do on the flipper.
 */
package com.ku6.kutv.ui;

import android.view.MotionEvent;
import android.view.View;

class EmoticonGridTouchListener implements android.view.View.OnTouchListener {
    EmoticonGridTouchListener(VideoRoomBaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        return baseActivity.emoticonGesture.getGestureDetector().onTouchEvent(motionevent);
    }

    final VideoRoomBaseActivity baseActivity;
}
