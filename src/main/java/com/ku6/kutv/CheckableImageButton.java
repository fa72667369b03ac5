/*
 * An ImageButton subclass with no behaviour of its own; both constructors pass straight through,
 * and the AttributeSet one is what layout inflation calls.
 */
package com.ku6.kutv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * The button that {@link CheckableImageButtonListener} names.
 */
public class CheckableImageButton extends ImageButton {

    public CheckableImageButton(Context context) {
        super(context);
    }

    public CheckableImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
