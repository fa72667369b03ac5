/*
 * Routes chat packets from the dispatcher to RoomUserManager by message type. It casts each packet
 * to the class that type carries and calls the matching handle method. It keeps no state besides
 * its owner and starts no threads, so handlers run on whichever thread calls onChatMessage, and
 * RoomUserManager's userMap lock is what guards the shared lists.
 */
package com.ku6.kutv.client.room;

import com.ku6.kutv.client.ChatListener;
import com.ku6.kutv.network.message.GiftRecordPacket;
import com.ku6.kutv.network.message.HeartbeatAck;
import com.ku6.kutv.network.message.LongTripleSubTypeRequest;
import com.ku6.kutv.network.message.Packet;
import com.ku6.kutv.network.message.PlayCountPacket;
import com.ku6.kutv.network.message.PlaylistPacket;
import com.ku6.kutv.network.message.RankingReply;
import com.ku6.kutv.network.message.ReportReply;
import com.ku6.kutv.network.message.ResourceInfoPacket;
import com.ku6.kutv.network.message.ScheduleInfoPacket;
import com.ku6.kutv.network.message.StringPairRequest;
import com.ku6.kutv.network.message.SubscribeReply;
import com.ku6.kutv.network.message.TimeSyncPacket;
import com.ku6.kutv.network.message.TimeSyncReply;
import com.ku6.kutv.network.message.UserInfoMessage;
import com.ku6.kutv.network.message.ValueSwitchRequest;

class RoomUserMessageListener implements ChatListener {
	final RoomUserManager owner;

	RoomUserMessageListener(RoomUserManager owner) {
		this.owner = owner;
	}

	@Override
	public void onChatMessage(int type, Packet packet,
			Object outputParams) {
		// Each case casts the packet to its class, and a packet of another class throws
		// ClassCastException. Types without a case fall through to default and do nothing, and
		// outputParams is never read.
		switch (type) {
		case 9:
			this.owner.handleUserBasicInfoAck((SubscribeReply) packet);
			break;

		case 18:
			this.owner.handleUserOtherInfoAck((ReportReply) packet);
			break;

		case 22:
			this.owner.handleUserRoleNtf((PlayCountPacket) packet);
			break;

		case 4119:
			this.owner.handleRoomUserListAck((RankingReply) packet);
			break;

		case 4192:
			this.owner.handleEnterRoomAck((PlaylistPacket) packet);
			break;

		case 4358:
			this.owner.handleMicOperationNtf((ValueSwitchRequest) packet);
			break;

		case 4364:
			this.owner.handleAppointUserNtf((LongTripleSubTypeRequest) packet);
			break;

		case 4365:
			this.owner.handleUserExitNtf((ResourceInfoPacket) packet);
			break;

		case 4366:
			this.owner.handleUserLeaveNtf((StringPairRequest) packet);
			break;

		case 4367:
			this.owner.handleForbidTalkNtf((TimeSyncReply) packet);
			break;

		case 4377:
			this.owner.handleHideNtf((TimeSyncPacket) packet);
			break;

		case 4387:
			this.owner.handleRemoveMicListNtf((GiftRecordPacket) packet);
			break;

		case 7940:
			this.owner.handleUserUpdateNtf((UserInfoMessage) packet);
			break;

		case 8194:
			this.owner.handleFlowerCountNtf((HeartbeatAck) packet);
			break;

		case 28672:
			this.owner.handleVipInfoNtf((ScheduleInfoPacket) packet);
			break;

		default:
			break;
		}
	}
}
