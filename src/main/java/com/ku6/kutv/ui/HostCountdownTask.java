/*
 * Lets refreshHostCountdown be posted as a Runnable, for example to a Handler, and keeps a
 * reference to the activity.
 */
package com.ku6.kutv.ui;

/**
 * Runnable that refreshes the host countdown when it is posted.
 */
class HostCountdownTask implements Runnable {
    HostCountdownTask(VideoRoomActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.refreshHostCountdown();
    }

    private final VideoRoomActivity activity;
}
