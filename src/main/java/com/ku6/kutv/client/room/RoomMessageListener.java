/*
 * Dispatches chat messages by their numeric type. Each listed type casts the packet to one message
 * class and calls a single RoomMessageHandler method, and every other type is dropped.
 */
package com.ku6.kutv.client.room;

import com.ku6.kutv.client.ChatListener;
import com.ku6.kutv.network.message.AdRequest;
import com.ku6.kutv.network.message.AdResponse;
import com.ku6.kutv.network.message.BufferReport;
import com.ku6.kutv.network.message.ItemPacket;
import com.ku6.kutv.network.message.LiveHeartbeat;
import com.ku6.kutv.network.message.NameUpdatePacket;
import com.ku6.kutv.network.message.Packet;
import com.ku6.kutv.network.message.PlaybackPause;
import com.ku6.kutv.network.message.PlaybackSeek;
import com.ku6.kutv.network.message.PlaybackStatus;
import com.ku6.kutv.network.message.PlaybackStop;
import com.ku6.kutv.network.message.ProgramNotice;
import com.ku6.kutv.network.message.RoomNoticePacket;

class RoomMessageListener implements ChatListener {

	/**
	 * Set once at construction, and every case calls into this same handler.
	 */
	final RoomMessageHandler handler;

	RoomMessageListener(final RoomMessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onChatMessage(int type, Packet packet, Object status) {
		// The type alone decides the cast, so a packet of another class arriving under a listed
		// type throws ClassCastException out of onChatMessage before the handler runs.
		switch (type) {
		case 8196:
			handler.handleFlowerSendAck((PlaybackStatus) packet);
			break;

		case 8197:
			handler.handleFlowerSendNtf((PlaybackStop) packet);
			break;

		case 8203:
			handler.handlePresentNtf((PlaybackSeek) packet);
			break;

		case 8202:
			handler.handlePresentAckToReceiver((PlaybackPause) packet);
			break;

		case 8201:
			handler.handlePresentAckToSender((BufferReport) packet);
			break;

		case 7942:
			handler.handleSystemNotice((RoomNoticePacket) packet);
			break;

		case 4213:
			handler.handleTextCallAck((AdRequest) packet);
			break;

		case 4214:
			handler.handleTextCallNtf((AdResponse) packet);
			break;

		case 4159:
			handler.handleSendTextMsgAck((LiveHeartbeat) packet);
			break;

		case 4368:
			handler.handleSendTextMsgNtf((ProgramNotice) packet);
			break;

		case 7946:
			handler.handleSystemBugle((ItemPacket) packet);
			break;

		case 7943:
			handler.handleRoomSystemMsg((NameUpdatePacket) packet);
			break;

		// Types not listed here, including any new ones, are ignored without logging.
		default:
			break;
		}
	}

}
