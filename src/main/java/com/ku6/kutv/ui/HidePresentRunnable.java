/*
 * Hides the present panel when run, so callers can queue the change on the activity's UI handler.
 */
package com.ku6.kutv.ui;

class HidePresentRunnable
        implements Runnable {
    HidePresentRunnable(VideoRoomBaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    public void run() {
        baseActivity.hidePresentPanel();
    }

    final VideoRoomBaseActivity baseActivity;
}
