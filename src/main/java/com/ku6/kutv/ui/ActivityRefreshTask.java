package com.ku6.kutv.ui;

/**
 * Runnable that re-lays out the video views when it is posted.
 */
class ActivityRefreshTask implements Runnable {
    ActivityRefreshTask(VideoRoomActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.refreshVideoLayout();
    }

    private final VideoRoomActivity activity;
}
