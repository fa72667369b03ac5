/*
 * Animation listener that hides the video room's gift layout once the attached animation ends;
 * start and repeat events are ignored.
 */
package com.ku6.kutv.ui;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
    final VideoRoomActivity activity;

    HideAnimationListener(VideoRoomActivity a) {
        activity = a;
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        // GONE rather than INVISIBLE, so the layout also stops taking up space.
        activity.giftLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationStart(Animation arg0) {
    }
}
