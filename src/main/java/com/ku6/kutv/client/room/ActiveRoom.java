/*
 * Drives one user's entry into one room as a state machine. It runs through basic info, an
 * optional password, fetching login addresses, and trying each address in turn, then reports each
 * step to two observers. Network replies reach the synchronized on* methods through
 * PacketListener. Each of those checks that the RoomStatus is the one it expects, then changes the
 * status and posts an event id to RoomHandler. RoomHandler turns that id into callback and
 * listener calls. setStatus arms a 10-second StatusTimeoutTask for the three waiting states and
 * cancels it for every other state. When the timeout fires, it either fails the login or moves on
 * to the next address.
 */
package com.ku6.kutv.client.room;

import android.os.Handler;
import android.util.Log;

import com.ku6.kutv.chat.MemberEntry;
import com.ku6.kutv.chat.MessageManager;
import com.ku6.kutv.client.ChatListener;
import com.ku6.kutv.client.HallClient;
import com.ku6.kutv.client.MessageDispatcher;
import com.ku6.kutv.network.message.CommentReply;
import com.ku6.kutv.network.message.GiftAck;
import com.ku6.kutv.network.message.GiftListAck;
import com.ku6.kutv.network.message.GiftListReply;
import com.ku6.kutv.network.message.IdPacket;
import com.ku6.kutv.network.message.LoginReply;
import com.ku6.kutv.network.message.MultiSlotReply;
import com.ku6.kutv.network.message.PlaylistPacket;
import com.ku6.kutv.network.message.ProfileSnapshot;
import com.ku6.kutv.network.message.ResourceInfoPacket;
import com.ku6.kutv.network.message.StringPairRequest;
import com.ku6.kutv.network.message.UserDetail;
import com.ku6.kutv.util.NumberFormatter;
import com.ku6.kutv.util.TextUtil;

public final class ActiveRoom {

    // Handler message ids
    static final int EVENT_ROOM_CONNECTED = 0;
    static final int EVENT_ROOM_CONNECTING = 1;
    static final int EVENT_ROOM_STATUS_CHANGED = 2;
    static final int EVENT_ROOM_CLOSED = 3;
    static final int EVENT_ROOM_ENDPLAY = 4;
    static final int EVENT_ROOM_JOIN_FAILED = 5;
    static final int EVENT_ROOM_READY = 6;
    static final int EVENT_ROOM_LOGGEDIN = 7;
    static final int EVENT_ROOM_LOGGEDOUT = 8;
    static final int EVENT_ROOM_TOPIC_CHANGED = 9;
    static final int EVENT_ROOM_INFO_CHANGED = 10;

    // Command ids handled by the packet listener
    static final int SMSG_V_ROOM_EXISTS_REPLY = 4;
    static final int USER_LOGIN_BASE_INFO_ACK = 7;
    static final int NOTIFY_V_ROOM_UPDATE_NTF = 4162;
    static final int CMSG_V_LOGIN_ROOM_REQ = 4192;
    static final int NOTIFY_V_CLOSE_NTF = 4365;
    static final int NOTIFY_V_USER_LEAVE_ROOM = 4366;
    static final int NOTIFY_V_STATUS_NTF = 4372;
    static final int NOTIFY_V_SET_TOPIC_NTF = 4380;
    static final int NOTIFY_V_EMPTY_NTF = 4381;
    /**
     * The four CHAT_STATUS ids come from the chat layer's status reports rather than from room
     * packets, but they are registered on the same listener as the network command ids.
     */
    static final int CHAT_STATUS_READY = 2147418116;
    static final int CHAT_STATUS_LOGOUT = 2147418117;
    static final int CHAT_STATUS_LOGIN = 2147418118;
    static final int CHAT_STATUS_LOGIN_RESULT = 2147418119;

    /**
     * ARS_UNKNOWN counts as idle, so requestBasicInfo can start a fresh object straight away.
     */
    private RoomStatus status = RoomStatus.ARS_UNKNOWN;
    private long userId;
    private long roomId;
    /**
     * Set by both CHAT_STATUS_READY and CHAT_STATUS_LOGIN and cleared on logout; isReady also
     * requires ARS_LOGINOK.
     */
    private boolean ready = false;

    /**
     * The Handler's no-argument constructor binds it to the Looper of the thread that builds this
     * room. Every observer call and every timeout therefore runs on that thread, not on the packet
     * dispatcher's thread.
     */
    private Handler handler = new RoomHandler(this);
    private Runnable timeoutTask = new StatusTimeoutTask(this);
    /**
     * The callback must be non-null at construction, while the listener is optional and set later.
     * RoomHandler reads both fields directly and skips whichever is null.
     */
    RoomListener callback;
    RoomCallback listener;

    private RoomUserManager session;
    private MicSlotManager micSlotManager;
    private RoomMessageHandler messageHandler;

    private ChatListener packetListener = new PacketListener(this);

    /**
     * Sent with every EnterRoom attempt, so one password covers all login addresses.
     */
    private String roomPassword;
    private RoomInfo roomInfo;
    /**
     * loginIps and loginPorts are parallel arrays. loginIndex is the next address not yet tried.
     */
    private int[] loginIps;
    private short[] loginPorts;
    private int loginIndex;
    private String topic;

    ActiveRoom(long userId, long roomId, RoomListener callback) {
        assert userId != 0 && roomId != 0 && callback != null;

        this.userId = userId;
        this.roomId = roomId;
        this.callback = callback;
        // Listeners are registered before any request is sent, so no early reply can be missed.
        registerListeners();

        session = new RoomUserManager(userId, roomId);
        micSlotManager = new MicSlotManager(userId, this.roomId, session);
        messageHandler = new RoomMessageHandler(userId, roomId, session);
    }

    /**
     * Tries the next address, or fails once none remain. With two addresses, the first attempt
     * uses index 0 and sets ARS_LOGINROOM, which arms the 10 s timeout. If that expires,
     * checkTimeout calls back here for index 1. If that expires too, loginIndex equals 2, the
     * length, so onLoginResult(-1) runs.
     */
    private synchronized void enterNextRoom() {
        if (loginIndex < loginIps.length) {
            int ip = loginIps[loginIndex];
            short port = loginPorts[loginIndex];
            ++loginIndex;

            setStatus(RoomStatus.ARS_LOGINROOM);
            // 发送进入房间的请求
            HallClient.getChatWorkLayer().EnterRoom(roomId, TextUtil.ipToString(ip), port,
                    roomPassword);
        } else {
            onLoginResult((byte) -1);
        }
    }

    final synchronized void setReady() {
        ready = true;
        handler.sendMessage(handler.obtainMessage(EVENT_ROOM_READY));
    }

    final synchronized void setLoggedIn() {
        ready = true;
        handler.sendMessage(handler.obtainMessage(EVENT_ROOM_LOGGEDIN));
    }

    final synchronized void setLoggedOut() {
        ready = false;
        setStatus(RoomStatus.ARS_UNKNOWN);
        handler.sendMessage(handler.obtainMessage(EVENT_ROOM_LOGGEDOUT));
    }

    /**
     * Only result 1 counts as success; anything else becomes ARS_LOGINFAIL. Either way the timeout
     * is cancelled and the raw code is passed on as a Byte to onRoomStatusChanged.
     */
    synchronized void onLoginResult(byte result) {
        if (result == 1) {
            setStatus(RoomStatus.ARS_LOGINOK);
        } else {
            setStatus(RoomStatus.ARS_LOGINFAIL);
        }

        handler.sendMessage(handler.obtainMessage(EVENT_ROOM_STATUS_CHANGED, new Byte(result)));
    }

    /**
     * startTimeout first removes any pending task, so at most one timeout is queued. Moving
     * between two waiting states restarts the full 10 s.
     */
    private synchronized void setStatus(RoomStatus newStatus) {
        Log.i("KutvActiveRoom", "status change: " + status + " -> " + newStatus);

        status = newStatus;
        switch (status) {
        case ARS_GETROOMBASICINFO:
        case ARS_GETLOGININFO:
        case ARS_LOGINROOM:
            startTimeout();
            break;
        default:
            cancelTimeout();
            break;
        }
    }

    void onUserLeaveNtf(StringPairRequest leave) {
        if (leave.roomId == userId) {
            handler.sendMessage(handler.obtainMessage(EVENT_ROOM_JOIN_FAILED));
        }
    }

    void onRoomUpdateNtf(LoginReply update) {
        if (update.roomId == roomId && update.channel == 1) {
            roomInfo.updateFromRoomUpdate(update);
            handler.sendMessage(handler.obtainMessage(EVENT_ROOM_INFO_CHANGED));
        }
    }

    /**
     * Every returned entry is added to MessageManager. Only the entry whose id equals roomId moves
     * the login on. If none matches, the status stays ARS_GETROOMBASICINFO until the timeout
     * reports -3.
     */
    synchronized void onRoomBasicInfoAck(GiftListReply ack) {
        if (checkStatus("handleGetRoomBasicInfoAck", RoomStatus.ARS_GETROOMBASICINFO)) {
            int nCount = ack.list.size();
            for (int i = 0; i < nCount; i++) {
                UserDetail user = ack.list.get(i);
                MessageManager.getInstance().addEntry(new MemberEntry(user));
                if (user.id == roomId) {
                    setRoomInfo(user);
                }
            }
        }
    }

    synchronized void onRoomLoginInfoAck(MultiSlotReply ack) {
        // The count is a byte, and only that many ips and ports are copied. A count of zero or
        // below clears the address list and fails with -3.
        if (checkStatusAndRoomId("handleGetRoomLoginInfoAck", RoomStatus.ARS_GETLOGININFO,
                ack.roomId)) {
            byte nCount = ack.count;
            if (nCount > 0) {
                loginIps = new int[nCount];
                loginPorts = new short[nCount];
                loginIndex = 0;
                for (int i = 0; i < nCount; ++i) {
                    loginIps[i] = ack.ips[i];
                    loginPorts[i] = ack.ports[i];
                }
                enterNextRoom();
            } else {
                loginIps = null;
                loginPorts = null;
                loginIndex = 0;
                onLoginResult((byte) -3);
            }
        }
    }

    void onRoomClosedNtf(ResourceInfoPacket closed) {
        if (closed.userId == userId) {
            handler.sendMessage(handler.obtainMessage(EVENT_ROOM_ENDPLAY));
        }
    }

    synchronized void onLoginRoomAck(PlaylistPacket ack, int[] tmp) {
        if (checkStatusAndRoomId("handleLoginRoomAck", RoomStatus.ARS_LOGINROOM, ack.roomId)) {
            byte reason = ack.result;
        }
    }

    synchronized void onRoomStatusNtf(ProfileSnapshot ntf) {
        if (ntf.roomId == roomId && ntf.flags == 1) {
            roomInfo.updateFromRoomStatus(ntf);
            handler.sendMessage(handler.obtainMessage(EVENT_ROOM_INFO_CHANGED));
        }
    }

    synchronized void onEmptyNtf(GiftAck ntf) {
    }

    synchronized void onSetTopicNtf(CommentReply ntf) {
        if (checkStatusAndRoomId("handleSetTopicNtf", RoomStatus.ARS_LOGINOK, ntf.userId)) {
            topic = ntf.text;
            handler.sendMessage(handler.obtainMessage(EVENT_ROOM_TOPIC_CHANGED));
        }
    }

    /**
     * When RoomInfo needs a password (level 3), it is asked for first. Otherwise login
     * addresses are requested straight away.
     */
    private synchronized void setRoomInfo(UserDetail user) {
        roomInfo = new RoomInfo(user);
        if (roomInfo.needsPassword()) {
            promptPassword();
        } else {
            requestLoginInfo();
        }
    }

    /**
     * Replies that arrive in the wrong state are logged and dropped, which keeps late or duplicate
     * packets from moving the state machine.
     */
    private synchronized boolean checkStatus(String funcName, RoomStatus expected) {
        if (status != expected) {
            Log.w(
                    "KutvActiveRoom",
                    String.format("checkStatus[%s]: 预期状态值为 %s 但实际值为 %s",
                            new Object[] { funcName, "" + expected, "" + status }));
            return false;
        } else {
            return true;
        }
    }

    /**
     * The status is checked before the id, and each mismatch gets its own log message.
     */
    private synchronized boolean checkStatusAndRoomId(String funcName, RoomStatus expected,
            long id) {
        if (status != expected) {
            Log.w(
                    "KutvActiveRoom",
                    String.format("checkStatus[%s]: 预期状态值为 %s 但实际值为 %s",
                            new Object[] { funcName, "" + expected, "" + status }));
            return false;
        }
        if (id != roomId) {
            Log.w("KutvActiveRoom", String.format("checkStatus[%s]: 预期房间ID为 %d 但实际值为 %d",
                    new Object[] { funcName, NumberFormatter.toDisplayId(id),
                            NumberFormatter.toDisplayId(roomId) }));
            return false;
        }
        return true;
    }

    /**
     * Runs on the handler thread when the 10 s expires. The two info-fetching states fail with -3,
     * while ARS_LOGINROOM falls through to the next address. Any other state has already cancelled
     * the task, so a stale run does nothing.
     */
    final void checkTimeout() {
        synchronized (this) {
            switch (status) {
            case ARS_GETROOMBASICINFO:
            case ARS_GETLOGININFO:
                onLoginResult((byte) -3);
                break;
            case ARS_LOGINROOM:
                enterNextRoom();
                break;
            }
        }
    }

    private void cancelTimeout() {
        handler.removeCallbacks(timeoutTask);
    }

    private void startTimeout() {
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, 10000);
    }

    /**
     * All thirteen ids share one listener, which release removes again through
     * removeGlobalChatListener.
     */
    private void registerListeners() {
        MessageDispatcher iClient = MessageDispatcher.getInstance();

        iClient.addChatListener(USER_LOGIN_BASE_INFO_ACK, packetListener);
        iClient.addChatListener(SMSG_V_ROOM_EXISTS_REPLY, packetListener);
        iClient.addChatListener(CMSG_V_LOGIN_ROOM_REQ, packetListener);
        iClient.addChatListener(CHAT_STATUS_LOGIN_RESULT, packetListener);
        iClient.addChatListener(NOTIFY_V_CLOSE_NTF, packetListener);
        iClient.addChatListener(NOTIFY_V_USER_LEAVE_ROOM, packetListener);
        iClient.addChatListener(CHAT_STATUS_READY, packetListener);
        iClient.addChatListener(CHAT_STATUS_LOGOUT, packetListener);
        iClient.addChatListener(CHAT_STATUS_LOGIN, packetListener);
        iClient.addChatListener(NOTIFY_V_SET_TOPIC_NTF, packetListener);
        iClient.addChatListener(NOTIFY_V_STATUS_NTF, packetListener);
        iClient.addChatListener(NOTIFY_V_EMPTY_NTF, packetListener);
        iClient.addChatListener(NOTIFY_V_ROOM_UPDATE_NTF, packetListener);
    }

    /**
     * After the managers are released and the chat layer leaves the room, the status is reset to
     * ARS_UNKNOWN. That cancels any timeout and makes the room idle again before onRoomEnded is
     * posted.
     */
    private synchronized void doLeaveRoom() {
        session.release();
        micSlotManager.release();
        messageHandler.unregister();

        HallClient.getChatWorkLayer().LeaveRoom();
        setStatus(RoomStatus.ARS_UNKNOWN);
        handler.sendMessage(handler.obtainMessage(EVENT_ROOM_CLOSED));
    }

    /**
     * Waits here with no timeout armed until submitPassword is called.
     */
    private synchronized void promptPassword() {
        setStatus(RoomStatus.ARS_NEEDPASSWORD);
        handler.sendMessage(handler.obtainMessage(EVENT_ROOM_CONNECTING));
    }

    private synchronized void requestLoginInfo() {
        setStatus(RoomStatus.ARS_GETLOGININFO);
        // 获取房间登录地址
        HallClient.getChatWorkLayer().SendGetRoomLoginInfoReq(roomId);
    }

    /**
     * Both observers are nulled, so RoomHandler drops any events still queued. Unlike leaveRoom,
     * this does not tell the chat layer to leave the room.
     */
    protected void release() {
        session.release();
        micSlotManager.release();
        messageHandler.unregister();

        callback = null;
        listener = null;
        status = RoomStatus.ARS_UNKNOWN;

        MessageDispatcher.getInstance().removeGlobalChatListener(packetListener);
    }

    public void setListener(RoomCallback listener) {
        this.listener = listener;
    }

    /**
     * Accepted only while ARS_NEEDPASSWORD is set; any other state logs and returns false. On
     * success the password is stored and the login-address request is sent.
     */
    public synchronized boolean submitPassword(String password) {
        if (status == RoomStatus.ARS_NEEDPASSWORD) {
            setStatus(RoomStatus.ARS_LOGINROOM);

            roomPassword = password;
            requestLoginInfo();
            return true;
        } else {
            Log.i("KutvActiveRoom", "在不需要的时候设置了房间密码，当前状态为：" + status);
            return false;
        }
    }

    public long getRoomId() {
        return roomId;
    }

    public RoomUserManager getSession() {
        return session;
    }

    public MicSlotManager getMicSlotManager() {
        return micSlotManager;
    }

    public RoomMessageHandler getMessageHandler() {
        return messageHandler;
    }

    /**
     * Null until a basic info ack names this room.
     */
    public synchronized RoomInfo getRoomInfo() {
        return roomInfo;
    }

    /**
     * Allowed only from ARS_UNKNOWN or ARS_LOGINFAIL, so a failed login can be retried, but a
     * login already in progress cannot be restarted. onRoomOpened is posted before the request
     * goes out.
     */
    public synchronized boolean requestBasicInfo() {
        if (!isIdle()) {
            Log.i("KutvActiveRoom", "在不需要的时候调用了房间的登录方法，当前状态为：" + status);
            return false;
        }
        setStatus(RoomStatus.ARS_GETROOMBASICINFO);
        handler.sendMessage(handler.obtainMessage(EVENT_ROOM_CONNECTED));

        // Asks for basic info on a single id, this room.
        GiftListAck request = new GiftListAck();
        request.userId = userId;
        request.list.clear();
        IdPacket r = new IdPacket();
        r.id = roomId;
        request.list.add(r);

        HallClient.getChatWorkLayer().SendGetRoomBasicInfoReq(request.toBytes());
        return true;
    }

    public synchronized boolean leaveRoom() {
        doLeaveRoom();
        return true;
    }

    public synchronized boolean isIdle() {
        switch (status) {
        case ARS_UNKNOWN:
        case ARS_LOGINFAIL:
            return true;
        default:
            return false;
        }
    }

    public synchronized boolean isBusy() {
        return !isIdle();
    }

    /**
     * Both conditions must hold. For example, a CHAT_STATUS_READY that arrives before the login
     * result still leaves this false until ARS_LOGINOK is set.
     */
    public synchronized boolean isReady() {
        return ready && (status == RoomStatus.ARS_LOGINOK);
    }

    public void resumeVideo() {
        micSlotManager.resumeVideo();
    }

    public void resumeAudio() {
        micSlotManager.resumeAudio();
    }

    public void pauseVideo() {
        micSlotManager.pauseVideo();
    }

    public void pauseAudio() {
        micSlotManager.pauseAudio();
    }

    public void pauseAll() {
        micSlotManager.pauseAll();
    }

    public void resumeAll() {
        micSlotManager.resumeAll();
    }

    public void requestUserList() {
        session.requestAllRoomUserLists();
    }

    /**
     * Refreshes the present list, as after a phone call.
     */
    public void requestGiftList() {
        HallClient.getPresentManager().refreshPresents();
    }

    public void startVideo() {
        micSlotManager.startVideo();
    }

    public void startAudio() {
        micSlotManager.startAudio();
    }

}
