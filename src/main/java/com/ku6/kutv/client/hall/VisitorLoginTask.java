/*
 * Runs the visitor hall login off the main thread. It sends only camera presence, MAC address,
 * host, port and client info to the work layer's LoginHallByVisitor.
 */
package com.ku6.kutv.client.hall;

import android.os.AsyncTask;

import com.ku6.kutv.ServerConfig;
import com.ku6.kutv.client.HallClient;
import com.ku6.kutv.util.ClientInfo;
import com.ku6.kutv.util.DeviceInfo;
import com.ku6.kutv.util.TextUtil;

class VisitorLoginTask extends AsyncTask {
    final HallManager manager;

    VisitorLoginTask(final HallManager manager) {
        this.manager = manager;
    }

    @Override
    protected Object doInBackground(final Object... params) {
        Thread.currentThread().setName("AsyncTask - LoginHallByVisitor");
        final ServerConfig config = ServerConfig.getInstance();
        final String host = config.getHost();
        final int port = config.getPort();
        // An empty host or zero port sends nothing and posts timeoutTask, which reports -125 and
        // clears loggingIn.
        if (TextUtil.isEmpty(host) || port == 0) {
            this.manager.uiHandler.post(this.manager.timeoutTask);
            return null;
        }
        HallClient.getChatWorkLayer().LoginHallByVisitor(DeviceInfo.hasCamera(), DeviceInfo.getMacAddress(), host, port, ClientInfo.get(HallClient.getAppContext()));
        return null;
    }
}
