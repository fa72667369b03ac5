/*
 * Forwards messages from the dispatcher to one MicSlot, choosing the handler by message id and
 * casting the packet to the type that handler takes. The arg value is not read, and ids without a
 * case are ignored. MicSlot builds one listener per slot and registers it for exactly the fourteen
 * ids handled here.
 */
package com.ku6.kutv.client.room;

import com.ku6.kutv.client.ChatListener;
import com.ku6.kutv.network.message.ChannelList;
import com.ku6.kutv.network.message.DeviceAck;
import com.ku6.kutv.network.message.KeepAlive;
import com.ku6.kutv.network.message.LogoutRequest;
import com.ku6.kutv.network.message.LongPairFlagMessage;
import com.ku6.kutv.network.message.LongPairTypeAckMessage;
import com.ku6.kutv.network.message.LongTripleRequest;
import com.ku6.kutv.network.message.LongsTripleByteRequest;
import com.ku6.kutv.network.message.MuteStatePacket;
import com.ku6.kutv.network.message.Packet;
import com.ku6.kutv.network.message.ReportRequest;
import com.ku6.kutv.network.message.TaskReply;
import com.ku6.kutv.network.message.TripleLongRequest;
import com.ku6.kutv.network.message.UserProfileReply;
import com.ku6.kutv.network.message.ViewerCountPacket;

class MicEventListener implements ChatListener {
	final MicSlot slot;
	
	MicEventListener(MicSlot slot) {
		this.slot = slot;
	}

	@Override
	public void onChatMessage(int eid, Packet packet, Object arg) {
		switch(eid) {
		// Only the 4113, 4354 and 4355 handlers change slot state, and each checks the room and
		// mic index itself, so a slot acts only on its own messages even though both slots receive
		// every one.
		case 4113:
			slot.handleMicInitAck((UserProfileReply)packet);
			break;
		case 4361:
			slot.handleMicAuthAck((TripleLongRequest)packet);
			break;
		case 4373:
			slot.handleMicOpenAck((DeviceAck)packet);
			break;
		case 4359:
			slot.handleMicCloseAck((LongPairFlagMessage)packet);
			break;
		case 4369:
			slot.handleMicEventNtf((TaskReply)packet);
			break;
		case 4203:
			slot.handleMicKickNtf((MuteStatePacket)packet);
			break;
		case 4360:
			slot.handleMicModeNtf((ViewerCountPacket)packet);
			break;
		case 4354:
			slot.handleMicOpenNtf((ChannelList)packet);
			break;
		case 4206:
			slot.handleMicRequestAck((LongPairTypeAckMessage)packet);
			break;
		case 4362:
			slot.handleMicRequestNtf((LogoutRequest)packet);
			break;
			
		case 4355:
			slot.handleMicStopNtf((ReportRequest)packet);
			break;
		case 7952:
			slot.handleMicUserNtf((LongsTripleByteRequest)packet);
			break;
		case 4370:
			slot.handleMicNotify((LongTripleRequest)packet);
			break;
		case 4363:
			slot.handleMicSpeakNtf((KeepAlive)packet);
			break;
		}
	}

}
