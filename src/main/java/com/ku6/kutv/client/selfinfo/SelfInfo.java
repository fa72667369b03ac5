/*
 * Keeps the signed-in user's own profile, balances and level in step with chat-server messages. On
 * construction it registers one SelfInfoListener for eleven message types. The listener calls back
 * into the handlers here, and every handler it reaches except onStatusChanged is synchronized on
 * this object. Messages that carry a profile first reset all own state and then install the new
 * profile, which also refreshes userId. handleGetUserAccountInfo, handleNobilityChanged,
 * handleUserAccountChanged and handleBaseNtf drop any message whose id differs from that userId.
 * Full account replies and account-change messages also copy both totals into the SelfAccount held
 * by MessageManager.
 */
package com.ku6.kutv.client.selfinfo;

import android.util.Log;

import com.ku6.kutv.chat.MessageManager;
import com.ku6.kutv.chat.SelfAccount;
import com.ku6.kutv.client.ChatListener;
import com.ku6.kutv.client.HallClient;
import com.ku6.kutv.client.MessageDispatcher;
import com.ku6.kutv.network.AudioSlotRegistry;
import com.ku6.kutv.network.message.BufferReport;
import com.ku6.kutv.network.message.ChannelDetailPacket;
import com.ku6.kutv.network.message.ChannelStatePacket;
import com.ku6.kutv.network.message.ExtendedUserBase;
import com.ku6.kutv.network.message.FollowStatePacket;
import com.ku6.kutv.network.message.PingRequest;
import com.ku6.kutv.network.message.PlaybackPause;
import com.ku6.kutv.network.message.ProgramDetailPacket;
import com.ku6.kutv.network.message.ScheduleInfoPacket;
import com.ku6.kutv.network.message.TripleIdPacket;
import com.ku6.kutv.network.message.VideoInfoReply;
import com.ku6.kutv.util.NumberFormatter;

public final class SelfInfo extends UserInfoBase {
    /**
     * Built by the field initializer, which runs before the constructor body, so
     * registerMessageHandlers never registers a null listener.
     */
    private ChatListener listener = new SelfInfoListener(this);

    /**
     * Copy of the profile id, refreshed by setProfile and zeroed by reset; the id checks in the
     * handlers compare against it.
     */
    private long userId;
    /**
     * Taken from the roomId of an account reply and cleared by reset.
     */
    private long accountFlags;
    private long sndaId; // the account id given at token login
    private int maxLevel; // highest level received so far
    private long coinBalance;
    private long diamondBalance;

    /**
     * True when the kind or mode field of the last profile message was nonzero.
     */
    private boolean hasAccountInfo;
    private boolean vip; // the pay token was refused (account flag 1 or present error 102)

    public SelfInfo() {
        registerMessageHandlers();
    }

    /**
     * Rejects replies for another user id, then stores flags, flower count, level, both balances
     * and the vip flag.
     */
    synchronized void handleGetUserAccountInfo(VideoInfoReply rsp) {
        if (rsp.userId != userId) {
            Log.w("KutvSelfInfo", String.format("handleGetUserAccountInfo: userId不对：%d[新], %d[老]",
                    NumberFormatter.format(rsp.userId), NumberFormatter.format(userId)));

            return;
        }

        accountFlags = rsp.roomId;
        // Kept only while a profile is installed; setFlowerCount ignores it otherwise.
        super.setFlowerCount(rsp.startId);

        // The level only rises: with maxLevel 5, a reply level of 3 leaves 5, while 7 makes it 7.
        int level = NumberFormatter.format(rsp.kind);
        if (level > maxLevel) {
            maxLevel = level;
        }

        coinBalance = rsp.endId;
        diamondBalance = rsp.sequence;
        vip = (rsp.flags == 1);

        // Both balances are handed to the own account after they are stored.
        // handleUserAccountChanged does the same.
        SelfAccount account = MessageManager.getInstance().getSelfAccount();
        account.setCoinBalance(coinBalance);
        account.setDiamondBalance(diamondBalance);
    }

    /**
     * Only a version 0 packet is taken. reset must come first because it clears the profile, and
     * setConnection must follow setProfileFromInfo because it is ignored until a profile is
     * installed.
     */
    synchronized void handleAccountInfo(PingRequest lanPacket) {
        if (lanPacket.version != 0) {
            return;
        }

        reset();
        this.setProfileFromInfo(lanPacket.info.user);
        this.setConnection(lanPacket.info.device);
        this.hasAccountInfo = (lanPacket.kind != 0);
    }

    /**
     * Only type 1 is taken; this detail carries no device, so the connection stays empty.
     */
    synchronized void handleExitRoom(ChannelDetailPacket exitRoom) {
        if (exitRoom.type != 1) {
            return;
        }

        reset();
        this.setProfileFromInfo(exitRoom.detail);
        this.setConnection(null);
    }

    /**
     * Same reset-then-install order as handleAccountInfo; any type other than 1 is ignored.
     */
    synchronized void handleUserInfoUpdate(ProgramDetailPacket userInfoUpdate) {
        if (userInfoUpdate.type != 1) {
            return;
        }

        reset();
        this.setProfileFromInfo(userInfoUpdate.info.user);
        this.setConnection(userInfoUpdate.info.device);
        this.hasAccountInfo = (userInfoUpdate.mode != 0);
    }

    synchronized void handleStateRsp(ChannelStatePacket stateRsp) {
        if (stateRsp.type != 1) {
            return;
        }

        reset();
        this.setProfileFromInfo(stateRsp.detail);
        this.setConnection(null);
    }

    /**
     * stateA becomes the profile's vipLevel through setFlags, which does nothing before a profile
     * is installed.
     */
    synchronized void handleNobilityChanged(FollowStatePacket stateNtf) {
        if (stateNtf.roomId != userId) {
            Log.w("KutvSelfInfo",
                    String.format("handleNobilityChangedNtfToUser: userId不对：%d[新], %d[老]",
                            NumberFormatter.format(stateNtf.roomId), NumberFormatter.format(userId)));

            return;
        }

        super.setFlags(stateNtf.stateA);
    }

    /**
     * Takes the new diamond total with no user-id check and leaves SelfAccount and the vip flag
     * untouched.
     */
    synchronized void handleDiamondChanged(PlaybackPause diamondChanged) {
        diamondBalance = diamondChanged.diamondBalance;
    }

    synchronized void handleCoinChanged(BufferReport coinChanged) {
        // Kind 0 stores the coin total and clears vip. Any other kind keeps the old total and sets
        // vip only for 102, so kind 5 clears it and kind 102 sets it.
        if (coinChanged.kind == 0) {
            coinBalance = coinChanged.coinBalance;
            vip = false;
        } else {
            vip = (coinChanged.kind == 102);
        }
    }

    /**
     * Carries both totals and, unlike the coin and diamond messages, is checked against userId; it
     * clears vip and pushes both totals to SelfAccount.
     */
    synchronized void handleUserAccountChanged(TripleIdPacket accountChanged) {
        if (accountChanged.firstId != userId) {
            Log.w("KutvSelfInfo",
                    String.format("handleUserAccountChangedNtf: userId不对：%d[新], %d[老]",
                            NumberFormatter.format(accountChanged.firstId),
                            NumberFormatter.format(userId)));

            return;
        }

        coinBalance = accountChanged.secondId;
        diamondBalance = accountChanged.thirdId;
        vip = false;

        SelfAccount account = MessageManager.getInstance().getSelfAccount();
        account.setCoinBalance(coinBalance);
        account.setDiamondBalance(diamondBalance);
    }

    synchronized void handleBaseNtf(ScheduleInfoPacket videoSizeNtf) {
        if (videoSizeNtf.userId != userId) {
            return;
        }

        // count and total become the video width and height, and status becomes the profile level;
        // all are ignored until a profile is installed.
        super.setVideoSize(videoSizeNtf.count, videoSizeNtf.total, videoSizeNtf.status);
    }

    /**
     * Not synchronized; status 1 triggers a fresh account request, and the listener unboxes this
     * byte from the message's extra argument.
     */
    final void onStatusChanged(byte status) {
        if (status == 1) {
            requestUserAccountInfo();
        }
    }

    /**
     * Each type registered here has a case in SelfInfoListener; a type added here without a case
     * there is dropped.
     */
    private void registerMessageHandlers() {
        MessageDispatcher dispatcher = MessageDispatcher.getInstance();
        dispatcher.addChatListener(11, listener);
        dispatcher.addChatListener(0x1073, listener);
        dispatcher.addChatListener(2, listener);
        dispatcher.addChatListener(0x7FFF0007, listener);
        dispatcher.addChatListener(16, listener);
        dispatcher.addChatListener(0x2001, listener);
        dispatcher.addChatListener(0x200E, listener);
        dispatcher.addChatListener(21, listener);
        dispatcher.addChatListener(0x7000, listener);
        dispatcher.addChatListener(0x200A, listener);
        dispatcher.addChatListener(0x2009, listener);
    }

    @Override
    public synchronized void reset() {
        super.reset();

        // super.reset calls the overridden setProfile, which copies the default profile's id into
        // userId, so userId is zeroed after it. sndaId is not cleared and survives a reset.
        userId = 0;
        accountFlags = 0;
        maxLevel = 0;
        coinBalance = 0;
        diamondBalance = 0;
        hasAccountInfo = false;
        vip = false;
    }

    @Override
    public synchronized void setProfile(ExtendedUserBase profile) {
        super.setProfile(profile);

        userId = this.getUserId();
    }

    // 检查自己的状态
    public boolean canSend(byte version) {
        // Both registry checks run on the own profile's version; the second also compares it with
        // the given version.
        return AudioSlotRegistry.isFourOrAbove(this.profile.version)
                && AudioSlotRegistry.isAtLeast(this.profile.version, version);
    }

    // 检查选中用户的状态
    public boolean isAllowed(UserInfoBase user) {
        // A user whose active flag is clear is always allowed; otherwise the result rests on
        // canSend with that user's status.
        return !user.isActive() || canSend(user.getStatus());
    }

    public int getLevel() {
        // The highest level seen since the last reset, not a level stored in the profile.
        return maxLevel;
    }

    public long getCoinBalance() {
        return coinBalance;
    }

    public void requestUserAccountInfo() {
        // Only sends a request carrying the login token and changes no state here.
        HallClient.getChatWorkLayer()
                .SendGetUserAccountInfoReq(HallClient.getLoginToken());
    }

    public boolean isTokenInvalid() {
        return vip;
    }

    public void setSndaId(long sndaId) {
        this.sndaId = sndaId;
    }

    /**
     * The pay account id given at token login.
     */
    public long getSndaId() {
        return sndaId;
    }

}
