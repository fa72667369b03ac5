/*
 * Turns HallManager's queued what codes into HallStateCallback calls on the Looper thread that
 * created the manager.
 */
package com.ku6.kutv.client.hall;

import android.os.Handler;
import android.os.Message;

/**
 * Handles what codes from HallManager on this handler's Looper thread: 0 calls onLoginStart, 1
 * calls onStateChanged with a Byte, 2 calls onConnected, and 3 and 4 call onDisconnected.
 */
class HallManagerHandler extends Handler {
    /**
     * Points back to the owning manager so that each message reads the manager's current callback.
     */
    final HallManager manager;

    HallManagerHandler(final HallManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(final Message msg) {
        // With no callback set, the message is dropped. States posted before setCallback are lost
        // and never replayed.
        if (this.manager.callback != null) {
            switch (msg.what) {
                case 0: {
                    this.manager.callback.onLoginStart();
                    break;
                }
                case 1: {
                    // obj holds the Byte boxed from postState's byte argument.
                    this.manager.callback.onStateChanged((Byte) msg.obj);
                    break;
                }
                case 2: {
                    this.manager.callback.onConnected();
                    break;
                }
                case 3: {
                    this.manager.callback.onDisconnected();
                    break;
                }
                case 4: {
                    this.manager.callback.onDisconnected();
                    break;
                }
            }
        }
    }
}
