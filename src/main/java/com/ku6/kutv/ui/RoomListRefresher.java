/*
 * Refreshable that reloads the hall's rooms and schedules the next check through the activity's
 * message handler.
 */
package com.ku6.kutv.ui;

class RoomListRefresher implements Refreshable {

    final HallActivity activity;

    RoomListRefresher(HallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refresh() {
        activity.refreshRooms();
        // 30s后再询问一次房间列表，显示播放状态
        activity.messageHandler.removeMessages(0);
        // Removing before sending keeps at most one delayed what-0 message pending.
        activity.messageHandler.sendEmptyMessageDelayed(0, 30000);
    }
}
