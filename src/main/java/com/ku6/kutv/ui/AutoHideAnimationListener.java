/*
 * Restarts the activity's five-second toolbar-hide countdown whenever an animation this listener
 * is attached to ends.
 */
package com.ku6.kutv.ui;

import android.view.animation.Animation;

class AutoHideAnimationListener implements android.view.animation.Animation.AnimationListener {
    AutoHideAnimationListener(VideoRoomActivity activity) {
        this.activity = activity;
    }

    public void onAnimationEnd(Animation animation) {
        // Removing first leaves only one pending hide, so each animation end restarts the wait
        // instead of queuing a second task.
        activity.uiHandler.removeCallbacks(activity.hideToolbarTask);
        activity.uiHandler.postDelayed(activity.hideToolbarTask, 5000L);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }

    private final VideoRoomActivity activity;
}
