package com.ku6.kutv.client.hall;

import android.os.AsyncTask;

import com.ku6.kutv.ServerConfig;
import com.ku6.kutv.client.HallClient;
import com.ku6.kutv.util.ClientInfo;
import com.ku6.kutv.util.DeviceInfo;
import com.ku6.kutv.util.TextUtil;

/**
 * Starts a token login on a background thread. The reply arrives later as message 11.
 */
class TokenLoginTask extends AsyncTask {
    private final long userId;
    private final long hallId;
    private final String account;
    private final String credential;
    private final int clientType;
    final HallManager manager;

    /**
     * The values are only stored here and are passed unchanged to LoginHall.
     */
    TokenLoginTask(final HallManager manager, final long userId, final long hallId, final String account, final String credential, final int clientType) {
        this.manager = manager;
        this.userId = userId;
        this.hallId = hallId;
        this.account = account;
        this.credential = credential;
        this.clientType = clientType;
    }

    @Override
    protected Object doInBackground(final Object... params) {
        Thread.currentThread().setName("KutvHallManager - LoginHallByToken");
        final ServerConfig config = ServerConfig.getInstance();
        final String host = config.getHost();
        final int port = config.getPort();
        // Same fast failure as the visitor login when the host or port is missing.
        if (TextUtil.isEmpty(host) || port == 0) {
            this.manager.uiHandler.post(this.manager.timeoutTask);
            return null;
        }
        // The argument order must match LoginHall: the two ids, camera flag, constant, MAC
        // address, host, port, client info, account, credential, then client type.
        HallClient.getChatWorkLayer().LoginHall(this.userId, this.hallId, DeviceInfo.hasCamera(), 0x13f, DeviceInfo.getMacAddress(), host, port, ClientInfo.get(HallClient.getAppContext()), this.account, this.credential, this.clientType);
        return null;
    }
}
