/*
 * Runs the token hall login off the main thread. It reads host and port from ServerConfig and
 * gives up through HallManager's timeout task when either is missing. Otherwise it passes the
 * stored account data, with device and client details, to the work layer's LoginHall.
 */
package com.ku6.kutv.client.hall;

import android.os.AsyncTask;

import com.ku6.kutv.ServerConfig;
import com.ku6.kutv.client.HallClient;
import com.ku6.kutv.util.ClientInfo;
import com.ku6.kutv.util.DeviceInfo;
import com.ku6.kutv.util.TextUtil;

class TokenLoginTask extends AsyncTask {
    /**
     * Copied from loginByToken's arguments; the task never changes them.
     */
    private final long accountId;
    private final long token;
    private final String name;
    private final String sign;
    private final int sex;
    final HallManager manager;

    TokenLoginTask(final HallManager manager, final long accountId, final long token, final String name, final String sign, final int sex) {
        this.manager = manager;
        this.accountId = accountId;
        this.token = token;
        this.name = name;
        this.sign = sign;
        this.sex = sex;
    }

    @Override
    protected Object doInBackground(final Object... params) {
        // The name identifies this work in thread dumps. Because AsyncTask threads are pooled, the
        // name stays on the thread after the task ends.
        Thread.currentThread().setName("KutvHallManager - LoginHallByToken");
        final ServerConfig config = ServerConfig.getInstance();
        final String host = config.getHost();
        final int port = config.getPort();
        if (TextUtil.isEmpty(host) || port == 0) {
            // No request is sent. The posted task reports -125 on the UI handler's thread, which
            // also clears loggingIn.
            this.manager.uiHandler.post(this.manager.timeoutTask);
            return null;
        }
        // The argument order must match LoginHall: account id, token, camera flag, constant, MAC
        // address, host, port, client info, name, sign, then sex.
        HallClient.getChatWorkLayer().LoginHall(this.accountId, this.token, DeviceInfo.hasCamera(), 0x13f, DeviceInfo.getMacAddress(), host, port, ClientInfo.get(HallClient.getAppContext()), this.name, this.sign, this.sex);
        // The result is unused; replies come back through HallPacketListener.
        return null;
    }
}
