/*
 * Holds the process-wide hall client, a lazily created singleton. It gives the chat work layer a
 * KutvHallEvent built on the MessageDispatcher singleton, and it owns the hall, room, self-info
 * and present managers. init must run first with a Context, because the network checks and the
 * session read the stored application context. The static getters reach the managers through
 * getInstance, so whichever is called first builds everything. The login flag kept here changes
 * only through setLoginState and is separate from HallManager's own flag.
 */
package com.ku6.kutv.client;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ku6.kutv.chat.ContextHolder;
import com.ku6.kutv.chat.MessageManager;
import com.ku6.kutv.client.hall.HallManager;
import com.ku6.kutv.client.present.PresentManager;
import com.ku6.kutv.client.room.ActiveRoom;
import com.ku6.kutv.client.room.RoomManager;
import com.ku6.kutv.client.selfinfo.SelfInfo;
import com.ku6.kutv.network.ChatRoomVideoFunctions;
import com.ku6.kutv.network.IChatRoomWorkLayer;
import com.ku6.kutv.network.constants.ByteConstants;
import com.ku6.kutv.pay.PayUtil;
import com.ku6.kutv.ui.VideoRoomActivity;
import com.ku6.kutv.ui.videoview.KutvGLESSurfaceView;
import com.ku6.kutv.util.DeviceInfo;
import com.ku6.kutv.util.SmileyParser;
import com.ku6.kutv.util.session.Session;
import com.ku6.kutv.util.session.SessionListener;

public final class HallClient {
    static HallClient instance = null;
    private static Context appContext = null;
    private static Session session;
    private static boolean hallLoggedIn = false;
    private static long hallUserId = 0;

    private IChatRoomWorkLayer chatWorkLayer = null;
    private HallManager hallManager;
    private RoomManager roomManager;
    private SelfInfo selfInfo;
    private PresentManager presentManager;
    private KutvHallEvent hallEvent;

    /**
     * The work layer gets its hall event before the managers are built. Constructing HallManager
     * here also registers its hall listeners with the dispatcher.
     */
    private HallClient() {
        chatWorkLayer = ChatRoomVideoFunctions.GetChatRoomWorkLayer();
        hallEvent = new KutvHallEvent(MessageDispatcher.getInstance());
        this.chatWorkLayer.SetHallEvent(hallEvent);
        hallManager = new HallManager();
        roomManager = new RoomManager();
        selfInfo = new SelfInfo();
        presentManager = new PresentManager();
    }

    public static synchronized HallClient getInstance() {
        if (instance == null)
            instance = new HallClient();
        return instance;
    }

    /**
     * Creates the session once, using the context stored by init and the first caller's listener.
     * Later calls return that session and ignore their listener argument.
     */
    public static synchronized Session getSession(SessionListener listener) {
        if (HallClient.session == null) {
            HallClient.session = new Session(HallClient.appContext, listener);
        }
        return HallClient.session;
    }

    public static void init(final Context context) {
        HallClient.appContext = context;
        // The decode type and the GL view's translucency follow EGL support: VALUE_ONE with an
        // opaque view when EGL is unsupported, VALUE_TWO with a translucent view when it is
        // supported.
        if (!DeviceInfo.isEglSupported()) {
            getInstance().chatWorkLayer.SetVideoDecodeType(ByteConstants.VALUE_ONE);
            KutvGLESSurfaceView.translucent = false;
        } else {
            getInstance().chatWorkLayer.SetVideoDecodeType(ByteConstants.VALUE_TWO);
            KutvGLESSurfaceView.translucent = true;
        }

        // Properties and the context-based helpers are set up before the present refresh at the
        // end, which goes through getInstance.
        MessageManager.getInstance().loadProperties();
        ContextHolder.init(context);
        SmileyParser.init(context);
        getPresentManager().refreshPresents();
    }

    /**
     * Only this setter changes the values read by isLoggedIn, getHallUserId and getLoginToken.
     * HallManager keeps a separate login flag of its own.
     */
    public static void setLoginState(boolean loggedIn, long uid) {
        hallLoggedIn = loggedIn;
        hallUserId = uid;
    }

    public static void release() {
    }

    public static IChatRoomWorkLayer getChatWorkLayer() {
        return getInstance().chatWorkLayer;
    }

    public static HallManager getHallManager() {
        return getInstance().hallManager;
    }

    public static RoomManager getRoomManager() {
        return getInstance().roomManager;
    }

    public static SelfInfo getSelfInfo() {
        return getInstance().selfInfo;
    }

    public static PresentManager getPresentManager() {
        return getInstance().presentManager;
    }

    public static boolean isLoggedIn() {
        return hallLoggedIn;
    }

    public static long getHallUserId() {
        return hallUserId;
    }

    /**
     * Returns null when setLoginState last recorded a logged-out state; otherwise returns a
     * payload built by PayUtil.
     */
    public static String getLoginToken() {
        return hallLoggedIn ? PayUtil.buildPayload() : null;
    }

    public static boolean isNetworkAvailable() {
        // Uses the context stored by init, so a call before init dereferences a null context.
        final ConnectivityManager manager = (ConnectivityManager) HallClient.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = manager.getActiveNetworkInfo();
        // True only when an active network exists and reports itself available; no active network
        // gives false.
        return info != null && info.isAvailable();
    }

    public static boolean isWifiConnected() {
        final ConnectivityManager manager = (ConnectivityManager) HallClient.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Checks only the Wi-Fi network type, so a connected mobile network still gives false.
        final NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    public static Context getAppContext() {
        return HallClient.appContext;
    }

    /**
     * Starts the video room screen from the given context, passing the room id under the extra key
     * roomid.
     */
    public void openRoom(final Context context, final ActiveRoom room) {
        final Intent intent = new Intent(context, VideoRoomActivity.class);
        intent.putExtra("roomid", room.getRoomId());
        context.startActivity(intent);
    }
}
