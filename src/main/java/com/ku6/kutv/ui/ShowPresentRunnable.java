/*
 * Shows the present panel when run, so the change can be queued on the activity's UI handler.
 */
package com.ku6.kutv.ui;

class ShowPresentRunnable
        implements Runnable {
    ShowPresentRunnable(VideoRoomBaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    public void run() {
        baseActivity.showPresentPanel();
    }

    final VideoRoomBaseActivity baseActivity;
}
