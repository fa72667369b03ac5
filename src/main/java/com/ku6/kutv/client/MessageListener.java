/*
 * Single entry point for incoming messages; MessageDispatcher implements it and fans the messages
 * out by type.
 */
package com.ku6.kutv.client;

import com.ku6.kutv.network.message.Packet;

public interface MessageListener {
    void onMessage(int msgType, Packet packet, Object extra);
}
