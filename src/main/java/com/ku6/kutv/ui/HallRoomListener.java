/*
 * Reacts to room lifecycle callbacks while the user is in the hall, driving the hall activity's
 * dialogs and, on success, moving into the room. Opening a room shows dialog 6; a status result, a
 * connecting callback or a logout removes it, and connecting shows dialog 3 in its place. Status 1
 * opens the room through HallClient and prepares MessageManager for that room id, while any other
 * status becomes a short toast unless it is -2. The remaining callbacks do nothing here.
 */
package com.ku6.kutv.ui;

import android.widget.Toast;

import com.ku6.kutv.Strings;
import com.ku6.kutv.chat.MessageManager;
import com.ku6.kutv.client.HallClient;
import com.ku6.kutv.client.room.ActiveRoom;
import com.ku6.kutv.client.room.RoomListener;

class HallRoomListener implements RoomListener {
    final HallActivity activity;

    HallRoomListener(HallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRoomOpened(ActiveRoom room) {
        activity.showDialog(6);
    }

    @Override
    public void onRoomStatusChanged(ActiveRoom room, byte status) {
        activity.removeDialog(6);
        if (status == 1) {
            HallClient.getInstance().openRoom(activity, room);
            MessageManager.getInstance().ensureRoomState(room.getRoomId());
        } else {
            String info = null;
            // Example: statuses 2, 7 and 8 each get their own message; status 5 matches no case,
            // leaves info null and falls back to the common error text below.
            switch (status) {
                case 2:
                    // 房间人满
                    info = activity.getString(Strings.room_err_full);
                    break;
                case 7:
                    // 房间密码不对
                    info = activity.getString(Strings.room_err_invalid_password);
                    break;
                case 8:
                    info = activity.getString(Strings.room_err_not_is_admin);
                    break;
                case -2:
                    info = "";
                    break;
                default:
                    break;
            }
            if (info == null)
                info = activity.getString(Strings.room_err_common);
            // Status -2 stops here without any toast.
            if(status != -2) {
                Toast.makeText(activity, info, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRoomConnecting(ActiveRoom room) {
        activity.removeDialog(6);
        activity.showDialog(3);
    }

    @Override
    public void onRoomConnected(ActiveRoom room) {
    }

    @Override
    public void onRoomJoinFailed(ActiveRoom room) {

    }

    @Override
    public void onRoomReconnecting(ActiveRoom room) {
    }

    @Override
    public void onRoomLoggedIn(ActiveRoom room) {
    }

    @Override
    public void onRoomEnded(ActiveRoom room) {
    }

    @Override
    public void onRoomLoggedOut(ActiveRoom room) {
        activity.removeDialog(6);
    }
}
