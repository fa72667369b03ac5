package com.ku6.kutv.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Actions: 0 DOWN, 1 UP, 3 CANCEL, 4 OUTSIDE. Visibility 0 is VISIBLE.
 */
class ControlsTouchListener implements android.view.View.OnTouchListener {
    ControlsTouchListener(VideoRoomActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        boolean flag;
        flag = true;
        switch (motionevent.getAction()) {
            case 0:
                // A press on a hidden toolbar shows it and cancels any queued hide. A press while
                // it is shown hides it at once.
                if (activity.toolbarView.getVisibility() != 0) {
                    activity.toolbarView.setVisibility(0);
                    activity.toolbarView.startAnimation(activity.slideInAnimation);
                    activity.uiHandler.removeCallbacks(activity.hideToolbarTask);
                    activity.refreshHostCountdown();
                    break;
                } else {
                    activity.uiHandler.removeCallbacks(activity.hideToolbarTask);
                    activity.uiHandler.post(activity.hideToolbarTask);
                }
                break;

            case 1:
            // Release or cancel restarts the 5000 ms auto-hide. Other actions are not consumed.
            case 3:
            case 4:
                activity.uiHandler.removeCallbacks(activity.hideToolbarTask);
                activity.uiHandler.postDelayed(activity.hideToolbarTask, 5000L);
                break;

            default:
                flag = false;
                break;
        }
        return flag;
    }
    private final VideoRoomActivity activity;
}
