/*
 * Sets animations for the direction of each flip before flipping. showNext uses the next-in and
 * next-out pair and showPrevious uses the previous pair; a null field falls back to the
 * AnimationPresets default.
 */
package com.ku6.kutv.baseui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;

import com.ku6.kutv.util.AnimationPresets;

public class ViewFlipper  extends android.widget.ViewFlipper {
    private Animation nextInAnimation, nextOutAnimation;
    private Animation previousInAnimation, previousOutAnimation;

    public ViewFlipper(Context context) {
        // Chains to the two-argument constructor with null attributes.
        this(context, null);
    }

    public ViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void showNext() {
        // The animations are set on every call, so any set by a caller beforehand are replaced.
        setInAnimation(nextInAnimation == null ? AnimationPresets.defaultNextIn() : nextInAnimation);
        setOutAnimation(nextOutAnimation == null ? AnimationPresets.defaultNextOut() : nextOutAnimation);
        super.showNext();
    }

    @Override
    public void showPrevious() {
        setInAnimation(previousInAnimation == null ? AnimationPresets.defaultPreviousIn() : previousInAnimation);
        setOutAnimation(previousOutAnimation == null ? AnimationPresets.defaultPreviousOut() : previousOutAnimation);
        super.showPrevious();
    }
}
