/*
 * Callback for hall messages, which DispatchHandler delivers on its Looper thread.
 */
package com.ku6.kutv.client;

import com.ku6.kutv.network.message.Packet;

public interface HallListener {
    void onHallMessage(int msgType, final Packet packet, final Object extra);
}
