/*
 * Receives HallManager's login and connection events on the manager's Looper thread.
 */
package com.ku6.kutv.client.hall;

public interface HallStateCallback {
    void onLoginStart();

    void onStateChanged(byte state);

    void onConnected();

    void onDisconnected();
}
