/*
 * Each preset is a slide built by slide(), with offsets given as fractions of the parent's width
 * and no vertical movement.
 */
package com.ku6.kutv.util;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Horizontal slides for page flips: next pages come in from the right and leave to the left,
 * previous pages the reverse. Each call returns a new animation.
 */
public class AnimationPresets {
    /**
     * In milliseconds, the unit setDuration takes.
     */
    private static final long DURATION = 300;

    public static Animation defaultNextIn() {
        return slide(1.0f, 0.0f);
    }

    public static Animation defaultNextOut() {
        return slide(0.0f, -1.0f);
    }

    public static Animation defaultPreviousIn() {
        return slide(-1.0f, 0.0f);
    }

    public static Animation defaultPreviousOut() {
        return slide(0.0f, 1.0f);
    }

    private static Animation slide(float fromX, float toX) {
        // RELATIVE_TO_PARENT scales the offsets by the parent's size, so defaultNextIn starts one
        // full parent width to the right (1.0) and ends in place (0.0).
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, fromX,
                Animation.RELATIVE_TO_PARENT, toX, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        animation.setDuration(DURATION);
        return animation;
    }
}
