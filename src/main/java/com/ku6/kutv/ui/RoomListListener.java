/*
 * Reacts to hall room-list events on HallActivity: a change to one room redraws the list only if
 * that room is on screen, and a full update redraws it and ends the refresh cycle.
 */
package com.ku6.kutv.ui;

import com.ku6.kutv.client.hall.RoomInfo;
import com.ku6.kutv.client.hall.RoomListener;

class RoomListListener implements RoomListener {
    RoomListListener(HallActivity activity) {
        this.activity = activity;
    }

    public void onLoaded() {
    }

    /**
     * The list is redrawn only when a visible row shows the room with the same roomId.
     */
    public void onRoomChanged(RoomInfo room) {
        // Only visible positions are checked, because an off-screen row is built from current data
        // when it scrolls in.
        int position = activity.roomListView.getFirstVisiblePosition();
        int lastPosition = activity.roomListView.getLastVisiblePosition();

        for (; position <= lastPosition; position = 1 + position) {
            long listItemId = activity.roomListView.getItemIdAtPosition(position);
            // -1 is the id of rows without an item. Other ids key the rooms map.
            if (listItemId != -1L) {
                // The long item id is boxed to Long for this lookup, so it matches only Long keys.
                RoomInfo item = (RoomInfo) activity.roomList.roomMap
                        .get(listItemId);
                if (item != null && item.roomId == room.roomId) {
                    activity.roomAdapter.notifyDataSetChanged();
                    // One notifyDataSetChanged redraws every row, so the scan stops at the first
                    // match.
                    break;
                }
            }
        }
    }

    public void onUpdated() {
        // After a full update: redraw, end the pull-to-refresh, drop queued message 0, then
        // schedule the next refresh.
        activity.roomAdapter.notifyDataSetChanged();
        activity.roomListView.onRefreshComplete();
        activity.messageHandler.removeMessages(0);
        activity.scheduleRefresh();
    }

    final HallActivity activity;
}
