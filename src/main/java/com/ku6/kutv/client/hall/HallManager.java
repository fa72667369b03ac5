/*
 * Drives hall login and tracks the connection state. A login call sets loggingIn, arms a 30-second
 * status check and starts a background task. Replies and connection events arrive through
 * HallPacketListener. Every outcome goes through postState, which cancels the check, clears the
 * in-progress flag and reports a byte state. Callback notifications pass through
 * HallManagerHandler, so they run on the Looper thread that built this object, and a successful
 * reply also installs the own account in MessageManager.
 */
package com.ku6.kutv.client.hall;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.ku6.kutv.chat.RoomMember;
import com.ku6.kutv.chat.MessageManager;
import com.ku6.kutv.chat.SelfAccount;
import com.ku6.kutv.client.HallClient;
import com.ku6.kutv.client.HallListener;
import com.ku6.kutv.client.MessageDispatcher;
import com.ku6.kutv.network.message.ChannelDetailPacket;
import com.ku6.kutv.network.message.ChannelStatePacket;
import com.ku6.kutv.network.message.DeviceInfo;
import com.ku6.kutv.network.message.ExtendedUserBase;
import com.ku6.kutv.network.message.ProgramDetailPacket;
import com.ku6.kutv.network.message.UserBase;

import java.lang.ref.SoftReference;

public final class HallManager {
    /**
     * Set by postState only for state 1; cleared by logout and by any other state.
     */
    private boolean loggedIn = false;
    /**
     * True from a login call until postState or logout. While true it blocks a second login and
     * makes a disconnect count as a login failure.
     */
    private boolean loggingIn = false;
    /**
     * LoginStatusTask reads this to choose between its two failure states.
     */
    boolean connected = false;

    HallStateCallback callback;
    /**
     * A soft reference, so the cached room list can be reclaimed under memory pressure;
     * getHallInfo then builds a new one.
     */
    private SoftReference cachedHallInfo;

    /**
     * This handler and uiHandler both bind to the Looper of the thread that constructs this
     * manager.
     */
    private Handler stateHandler = new HallManagerHandler(this);
    private HallListener hallListener = new HallPacketListener(this);
    Handler uiHandler = new Handler();
    /**
     * Posted 30 seconds after a login starts. postState removes it, so it fires only when no state
     * arrived in time.
     */
    private Runnable statusTask = new LoginStatusTask(this);
    /**
     * Posted by the login tasks when no host or port is configured.
     */
    Runnable timeoutTask = new LoginTimeoutTask(this);

    public HallManager() {
        this.registerListeners();
    }

    // A state of 1 means the hall login succeeded; negative values are failures.
    void postState(final byte state) {
        // Removing the pending status check first keeps a late LoginStatusTask from reporting a
        // second state after this one.
        this.uiHandler.removeCallbacks(statusTask);
        this.loggingIn = false;
        this.loggedIn = (state == 1);
        // The byte is boxed into a Byte under what 1, and HallManagerHandler unboxes it for
        // onStateChanged.
        this.stateHandler.sendMessage(this.stateHandler.obtainMessage(1, state));
    }

    /**
     * Only a successful reply sets the own account, carrying the user. Every reply, failures
     * included, is reported as a state.
     */
    void handleLoginReply(final ChannelDetailPacket packet) {
        // For any type other than 1, the current own account is left unchanged and only the state
        // is reported.
        if (packet.type == 1) {
            final UserBase user = packet.detail;
            final ExtendedUserBase extusr = new ExtendedUserBase(user);
            final RoomMember member = new RoomMember(extusr);
            final SelfAccount account = new SelfAccount(member, (short) 0, 0L, 0L, false);
            MessageManager.getInstance().setSelfAccount(account);
        }
        this.postState(packet.type);
    }

    /**
     * The token reply also carries device info, which goes into the own account.
     */
    void handleTokenLoginReply(final ProgramDetailPacket packet) {
        if (packet.type == 1) {
            final UserBase user = packet.info.user;
            final DeviceInfo deviceInfo = packet.info.device;
            final ExtendedUserBase extusr = new ExtendedUserBase(user);
            final RoomMember member = new RoomMember(extusr, deviceInfo);
            final SelfAccount account = new SelfAccount(member, (short) 0, 0L, 0L, false);
            MessageManager.getInstance().setSelfAccount(account);
        }
        this.postState(packet.type);
    }

    void handleVisitorLoginReply(final ChannelStatePacket packet) {
        // Same flow as the account login reply, with the user read from the visitor reply.
        if (packet.type == 1) {
            final UserBase user = packet.detail;
            final ExtendedUserBase extusr = new ExtendedUserBase(user);
            final RoomMember member = new RoomMember(extusr);
            final SelfAccount account = new SelfAccount(member, (short) 0, 0L, 0L, false);
            MessageManager.getInstance().setSelfAccount(account);
        }
        this.postState(packet.type);
    }

    // Login replies and the connection state notifications.
    private void registerListeners() {
        // HallPacketListener maps ids 2, 4211 and 11 to the account, visitor and token login
        // replies, and the three large ids to connect, disconnect and reconnect.
        final MessageDispatcher dispatcher = MessageDispatcher.getInstance();
        dispatcher.addHallListener(11, this.hallListener);
        dispatcher.addHallListener(4211, this.hallListener);
        dispatcher.addHallListener(2, this.hallListener);
        dispatcher.addHallListener(2147418113, this.hallListener);
        dispatcher.addHallListener(2147418114, this.hallListener);
        dispatcher.addHallListener(2147418115, this.hallListener);
    }

    /**
     * Runs on the hall dispatch thread; the callback learns of it through what 2.
     */
    final void onConnected() {
        this.connected = true;
        this.stateHandler.sendEmptyMessage(2);
    }

    final void onDisconnected() {
        final boolean wasConnected = this.connected;
        this.connected = false;
        // A drop during a login ends that login with -124 if the link had been up, or -128 if it
        // never connected. With no login in progress, only the disconnect is reported.
        if (this.loggingIn) {
            if (wasConnected) {
                this.postState((byte) -124);
            } else {
                this.postState((byte) -128);
            }
        }
        // Queued after any failure state, so the callback sees onStateChanged before
        // onDisconnected.
        this.stateHandler.sendEmptyMessage(3);
    }

    final void onReconnecting() {
        // Marks the link as connected even while reconnecting, yet what 4 reaches the callback as
        // onDisconnected.
        this.connected = true;
        this.stateHandler.sendEmptyMessage(4);
    }

    public void setCallback(final HallStateCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns false with no side effects when a login is running or already done; the two log
     * texts tell these cases apart.
     */
    public synchronized boolean loginByVisitor() {
        if (this.loggingIn) {
            Log.w("HallManager", "LoginHallByVisitor: \u6b63\u5728\u767b\u5f55\u5927\u5385");
            return false;
        }
        if (this.loggedIn) {
            Log.w("HallManager", "LoginHallByVisitor: \u5df2\u767b\u5f55\u5927\u5385");
            return false;
        }
        // Under this object's lock, it arms the 30-second check, queues onLoginStart and marks the
        // login in progress, all before the task starts.
        this.uiHandler.postDelayed(this.statusTask, 30000L);
        this.stateHandler.sendEmptyMessage(0);
        this.loggingIn = true;

        // The task runs off the main thread. A missing host or port leads to timeoutTask and state
        // -125.
        final AsyncTask asyncTask = new VisitorLoginTask(this);
        asyncTask.execute(new Object[]{null});
        return true;
    }

    public synchronized boolean loginByToken(final long accountId, final long token, final String name, final String sign, final int sex) {
        if (this.loggingIn) {
            Log.w("HallManager", "LoginHallByToken:\u6b63\u5728\u767b\u5f55\u5927\u5385");
            return false;
        }
        if (this.loggedIn) {
            Log.w("HallManager", "LoginHallByToken:\u5df2\u767b\u5f55\u5927\u5385");
            return false;
        }
        this.uiHandler.postDelayed(this.statusTask, 30000L);
        this.stateHandler.sendEmptyMessage(0);
        this.loggingIn = true;

        // The account id is stored in SelfInfo before the request goes out, and it stays there
        // even if the login fails.
        HallClient.getSelfInfo().setSndaId(accountId);
        final AsyncTask asyncTask = new TokenLoginTask(this, accountId, token, name, sign, sex);
        asyncTask.execute(new Object[]{null});
        return true;
    }

    /**
     * Clears both flags and the pending check but posts no state, so the callback is not told of
     * the logout.
     */
    public synchronized void logout() {
        this.uiHandler.removeCallbacks(this.statusTask);
        this.loggedIn = false;
        this.loggingIn = false;
        HallClient.getChatWorkLayer().LogoutHall();
    }

    public boolean isLoggedIn() {
        return this.loggedIn;
    }

    /**
     * Returns the cached list while the soft reference still holds it; otherwise builds a new one.
     */
    public HallRoomList getHallInfo() {
        HallRoomList hallRoomList;
        if (this.cachedHallInfo != null) {
            hallRoomList = (HallRoomList) this.cachedHallInfo.get();
            if (hallRoomList != null) {
                return hallRoomList;
            }
        }
        hallRoomList = new HallRoomList();
        // The reference is stored before load runs, so the new list stays cached even if load
        // throws.
        this.cachedHallInfo = new SoftReference(hallRoomList);
        hallRoomList.load();
        return hallRoomList;
    }
}
