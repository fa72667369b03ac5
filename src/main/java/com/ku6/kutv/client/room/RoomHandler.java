/*
 * Turns the event ids that ActiveRoom posts into observer calls, on the thread whose Looper the
 * handler was created on. Each message goes to the optional RoomCallback first and then to the
 * RoomListener. Each observer is null-checked on every message, so events still queued after
 * release reach nobody.
 */
package com.ku6.kutv.client.room;

import static com.ku6.kutv.client.room.ActiveRoom.*;

import android.os.Handler;
import android.os.Message;

/**
 * Note that the RoomListener hears no topic or info changes; only the RoomCallback gets
 * onTopicChanged and onRoomInfoChanged.
 */
class RoomHandler extends Handler {

    final ActiveRoom activeRoom;

    RoomHandler(ActiveRoom activeRoom) {
        super();
        this.activeRoom = activeRoom;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activeRoom.listener != null) {
            switch (msg.what) {
            case EVENT_ROOM_CONNECTED:
                activeRoom.listener.onRoomOpened();
                break;
            case EVENT_ROOM_CLOSED:
                activeRoom.listener.onRoomEnded();
                break;
            case EVENT_ROOM_STATUS_CHANGED:
                // For this event, obj always holds the Byte result posted by onLoginResult, for
                // example 1 on success, -1 when the addresses ran out, or -3 on a timeout or an
                // empty address list.
                activeRoom.listener.onRoomStatusChanged(((Byte) msg.obj).byteValue());
                break;
            case EVENT_ROOM_JOIN_FAILED:
                activeRoom.listener.onRoomJoinFailed();
                break;
            case EVENT_ROOM_CONNECTING:
                activeRoom.listener.onRoomConnecting();
                break;
            case EVENT_ROOM_TOPIC_CHANGED:
                activeRoom.listener.onTopicChanged();
                break;
            case EVENT_ROOM_READY:
                // The naming is offset here: EVENT_ROOM_READY maps to onRoomConnected, while
                // EVENT_ROOM_CONNECTED maps to onRoomOpened.
                activeRoom.listener.onRoomConnected();
                break;
            case EVENT_ROOM_LOGGEDIN:
                activeRoom.listener.onRoomLoggedIn();
                break;
            case EVENT_ROOM_LOGGEDOUT:
                activeRoom.listener.onRoomLoggedOut();
                break;
            case EVENT_ROOM_ENDPLAY:
                activeRoom.listener.onRoomReconnecting();
                break;
            case EVENT_ROOM_INFO_CHANGED:
                activeRoom.listener.onRoomInfoChanged();
                break;
            }
        }

        if (activeRoom.callback != null) {
            switch (msg.what) {
            case EVENT_ROOM_CONNECTED:
                activeRoom.callback.onRoomOpened(activeRoom);
                break;
            case EVENT_ROOM_CLOSED:
                activeRoom.callback.onRoomEnded(activeRoom);
                break;
            case EVENT_ROOM_STATUS_CHANGED:
                activeRoom.callback.onRoomStatusChanged(activeRoom, ((Byte) msg.obj).byteValue());
                break;
            case EVENT_ROOM_JOIN_FAILED:
                activeRoom.callback.onRoomJoinFailed(activeRoom);
                break;
            case EVENT_ROOM_CONNECTING:
                activeRoom.callback.onRoomConnecting(activeRoom);
                break;
            case EVENT_ROOM_READY:
                activeRoom.callback.onRoomConnected(activeRoom);
                break;
            case EVENT_ROOM_LOGGEDIN:
                activeRoom.callback.onRoomLoggedIn(activeRoom);
                break;
            case EVENT_ROOM_LOGGEDOUT:
                activeRoom.callback.onRoomLoggedOut(activeRoom);
                break;
            case EVENT_ROOM_ENDPLAY:
                activeRoom.callback.onRoomReconnecting(activeRoom);
                break;
            }
        }
    }

}
