/*
 * Routes the hall message ids registered by HallManager to its connection handlers and login-reply
 * handlers, on the hall dispatch thread.
 */
package com.ku6.kutv.client.hall;

import com.ku6.kutv.client.HallListener;
import com.ku6.kutv.network.message.ChannelDetailPacket;
import com.ku6.kutv.network.message.ChannelStatePacket;
import com.ku6.kutv.network.message.Packet;
import com.ku6.kutv.network.message.ProgramDetailPacket;

class HallPacketListener implements HallListener {
    final HallManager manager;

    HallPacketListener(final HallManager manager) {
        this.manager = manager;
    }

    @Override
    public void onHallMessage(final int msgId, final Packet packet, final Object extra) {
        // Each id fixes the packet's concrete type. A mismatched packet throws ClassCastException,
        // which HallListenerList prints and swallows; ids not listed here are ignored.
        switch (msgId) {
            // Connection events use only the id; their packet is not read.
            case 2147418113: {
                this.manager.onConnected();
                break;
            }
            case 2147418114: {
                this.manager.onDisconnected();
                break;
            }
            case 2147418115: {
                this.manager.onReconnecting();
                break;
            }
            case 2: {
                this.manager.handleLoginReply((ChannelDetailPacket) packet);
                break;
            }
            case 4211: {
                this.manager.handleVisitorLoginReply((ChannelStatePacket) packet);
                break;
            }
            case 11: {
                this.manager.handleTokenLoginReply((ProgramDetailPacket) packet);
                break;
            }
        }
    }
}
