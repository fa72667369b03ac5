/*
 * Routes the two message ids MicSlotManager registers for: one passes the Byte arg to
 * broadcastMicType, the other passes the packet to handleMicUserInfo; other ids are ignored.
 */
package com.ku6.kutv.client.room;

import com.ku6.kutv.client.ChatListener;
import com.ku6.kutv.network.message.BannerReply;
import com.ku6.kutv.network.message.Packet;

class ManagerEventListener implements ChatListener {
	final MicSlotManager manager;
	
	ManagerEventListener(MicSlotManager manager) {
		this.manager = manager;
	}

	@Override
	public void onChatMessage(int eid, Packet packet, Object arg) {
		switch(eid) {
		case 2147418119:
			manager.broadcastMicType((Byte)arg);
			break;
		case 4147:
			manager.handleMicUserInfo((BannerReply)packet);
			break;
		}
	}
}
