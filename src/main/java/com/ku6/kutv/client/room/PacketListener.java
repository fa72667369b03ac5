/*
 * Routes the packets and status reports that ActiveRoom registered for to its matching handler
 * methods. Each packet is cast to the message type that its command id carries. Two payloads
 * travel in the dispatcher's extra argument instead: an int[] for CMSG_V_LOGIN_ROOM_REQ and the
 * Byte login code for CHAT_STATUS_LOGIN_RESULT. It runs on the dispatcher's thread, and ActiveRoom
 * hands observer work over to its Handler.
 */
package com.ku6.kutv.client.room;

import static com.ku6.kutv.client.room.ActiveRoom.*;

import com.ku6.kutv.client.ChatListener;
import com.ku6.kutv.network.message.CommentReply;
import com.ku6.kutv.network.message.GiftAck;
import com.ku6.kutv.network.message.GiftListReply;
import com.ku6.kutv.network.message.LoginReply;
import com.ku6.kutv.network.message.MultiSlotReply;
import com.ku6.kutv.network.message.Packet;
import com.ku6.kutv.network.message.PlaylistPacket;
import com.ku6.kutv.network.message.ProfileSnapshot;
import com.ku6.kutv.network.message.ResourceInfoPacket;
import com.ku6.kutv.network.message.StringPairRequest;

class PacketListener implements ChatListener {

    final ActiveRoom activeRoom;

    PacketListener(ActiveRoom activeRoom) {
        this.activeRoom = activeRoom;
    }

    @Override
    public void onChatMessage(int cmdId, Packet p, Object tmp) {
        switch (cmdId) {
        case USER_LOGIN_BASE_INFO_ACK:
            activeRoom.onRoomBasicInfoAck((GiftListReply) p);
            break;
        case SMSG_V_ROOM_EXISTS_REPLY:
            activeRoom.onRoomLoginInfoAck((MultiSlotReply) p);
            break;
        case CMSG_V_LOGIN_ROOM_REQ:
            activeRoom.onLoginRoomAck((PlaylistPacket) p, (int[]) tmp);
            break;
        case CHAT_STATUS_LOGIN_RESULT:
            // The extra argument must be a non-null Byte; it is unboxed to the byte that
            // onLoginResult expects.
            activeRoom.onLoginResult((Byte) tmp);
            break;
        case NOTIFY_V_CLOSE_NTF:
            activeRoom.onRoomClosedNtf((ResourceInfoPacket) p);
            break;
        case NOTIFY_V_USER_LEAVE_ROOM:
            activeRoom.onUserLeaveNtf((StringPairRequest) p);
            break;
        case NOTIFY_V_ROOM_UPDATE_NTF:
            activeRoom.onRoomUpdateNtf((LoginReply) p);
            break;
        // The three plain status reports carry no payload, so p and tmp are ignored.
        case CHAT_STATUS_LOGIN:
            activeRoom.setLoggedIn();
            break;
        case CHAT_STATUS_LOGOUT:
            activeRoom.setLoggedOut();
            break;
        case CHAT_STATUS_READY:
            activeRoom.setReady();
            break;
        case NOTIFY_V_EMPTY_NTF:
            activeRoom.onEmptyNtf((GiftAck) p);
            break;
        case NOTIFY_V_STATUS_NTF:
            activeRoom.onRoomStatusNtf((ProfileSnapshot) p);
            break;
        case NOTIFY_V_SET_TOPIC_NTF:
            activeRoom.onSetTopicNtf((CommentReply) p);
            break;
        }
    }

}
