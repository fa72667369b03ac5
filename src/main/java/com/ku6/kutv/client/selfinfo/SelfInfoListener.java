/*
 * Routes each chat message type that SelfInfo registers to the matching SelfInfo handler, casting
 * the packet to the class that handler takes. The status type differs: its value arrives as a
 * boxed Byte in extra, and msg is not read. Types without a case fall through and are ignored. The
 * dispatcher must pair each type with the packet class cast here, or the cast throws
 * ClassCastException.
 */
package com.ku6.kutv.client.selfinfo;

import com.ku6.kutv.client.ChatListener;
import com.ku6.kutv.network.message.BufferReport;
import com.ku6.kutv.network.message.ChannelDetailPacket;
import com.ku6.kutv.network.message.ChannelStatePacket;
import com.ku6.kutv.network.message.FollowStatePacket;
import com.ku6.kutv.network.message.Packet;
import com.ku6.kutv.network.message.PingRequest;
import com.ku6.kutv.network.message.PlaybackPause;
import com.ku6.kutv.network.message.ProgramDetailPacket;
import com.ku6.kutv.network.message.ScheduleInfoPacket;
import com.ku6.kutv.network.message.TripleIdPacket;
import com.ku6.kutv.network.message.VideoInfoReply;

class SelfInfoListener implements ChatListener {
    /**
     * The SelfInfo whose handlers receive the messages; fixed at construction.
     */
    final SelfInfo owner;

    SelfInfoListener(final SelfInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onChatMessage(int msgType, Packet msg, Object extra) {
        // Apart from the status case, each target handler is synchronized on owner, so updates to
        // it are applied one at a time.
        switch (msgType) {
            case 0x7FFF0007:
                owner.onStatusChanged(((Byte) extra).byteValue());
                break;
            case 11:
                owner.handleUserInfoUpdate((ProgramDetailPacket) msg);
                break;
            case 0x1073:
                owner.handleStateRsp((ChannelStatePacket) msg);
                break;
            case 2:
                owner.handleExitRoom((ChannelDetailPacket) msg);
                break;
            case 16:
                owner.handleAccountInfo((PingRequest) msg);
                break;
            case 0x2001:
                owner.handleGetUserAccountInfo((VideoInfoReply) msg);
                break;
            case 0x200E:
                owner.handleUserAccountChanged((TripleIdPacket) msg);
                break;
            case 21:
                owner.handleNobilityChanged((FollowStatePacket) msg);
                break;
            case 0x7000:
                owner.handleBaseNtf((ScheduleInfoPacket) msg);
                break;
            case 0x200A:
                owner.handleDiamondChanged((PlaybackPause) msg);
                break;
            case 0x2009:
                owner.handleCoinChanged((BufferReport) msg);
                break;
        }
    }
}
