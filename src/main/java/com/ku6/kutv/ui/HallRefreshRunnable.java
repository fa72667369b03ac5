/*
 * Schedules the activity's refreshTask ten seconds ahead, then refreshes the visible rooms; when
 * refreshTask is this runnable, the refresh repeats every ten seconds.
 */
package com.ku6.kutv.ui;

class HallRefreshRunnable implements Runnable {
    HallRefreshRunnable(HallActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.refreshHandler.postDelayed(activity.refreshTask, 10000L);
        activity.refreshVisibleRooms();
    }

    private final HallActivity activity;
}
