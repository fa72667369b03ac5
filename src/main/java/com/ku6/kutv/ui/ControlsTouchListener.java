/*
 * Shows or hides the video room toolbar when the controls area is touched, and restarts its
 * five-second auto-hide when the touch ends.
 */
package com.ku6.kutv.ui;

import android.view.MotionEvent;
import android.view.View;

class ControlsTouchListener implements android.view.View.OnTouchListener {
    ControlsTouchListener(VideoRoomActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        boolean flag;
        flag = true;
        switch (motionevent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down on a hidden toolbar slides it in and cancels any pending hide; a down on
                // a visible toolbar hides it at once.
                if (activity.toolbarView.getVisibility() != View.VISIBLE) {
                    activity.toolbarView.setVisibility(View.VISIBLE);
                    activity.toolbarView.startAnimation(activity.slideInAnimation);
                    activity.uiHandler.removeCallbacks(activity.hideToolbarTask);
                    activity.refreshHostCountdown();
                    break;
                } else {
                    activity.uiHandler.removeCallbacks(activity.hideToolbarTask);
                    activity.uiHandler.post(activity.hideToolbarTask);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // Lifting the finger restarts the five-second wait, so a toolbar that was just
                // shown stays up until the wait runs out.
                activity.uiHandler.removeCallbacks(activity.hideToolbarTask);
                activity.uiHandler.postDelayed(activity.hideToolbarTask, 5000L);
                break;

            default:
                // Other actions, such as moves, return false and are left unconsumed.
                flag = false;
                break;
        }
        return flag;
    }
    private final VideoRoomActivity activity;
}
