package com.ku6.kutv;

/**
 * Listener for checked-state changes of a {@link CheckableImageButton}.
 */
public interface CheckableImageButtonListener {

    /**
     * Invoked when the checked state changes.
     *
     * @param button  the checkable button.
     * @param checked whether <code>button</code> is now checked.
     */
    void onCheckedChanged(CheckableImageButton button, boolean checked);
}
