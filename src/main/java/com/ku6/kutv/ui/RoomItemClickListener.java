/*
 * Turns a tap on a hall room row into a join attempt, using the row's item id from the adapter as
 * the room id.
 */
package com.ku6.kutv.ui;

import android.view.View;
import android.widget.AdapterView;

import com.ku6.kutv.client.HallClient;

class RoomItemClickListener implements AdapterView.OnItemClickListener {
    final HallActivity activity;

    RoomItemClickListener(HallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View arg1, int index, long id) {
        // With no network only dialog 5 is shown; on a non-Wi-Fi connection the id goes into
        // pendingRoomId and dialog 4 is shown instead of joining; only on Wi-Fi is joinRoom called
        // at once.
        if (HallClient.isNetworkAvailable()) {
            if (HallClient.isWifiConnected()) {
                HallClient.getRoomManager().joinRoom(parent.getItemIdAtPosition(index));
            } else {
                activity.pendingRoomId = parent.getItemIdAtPosition(index);
                activity.showDialog(4);
            }
        } else {
            activity.showDialog(5);
        }
    }
}
