/*
 * Callback that receives chat packets by message type; ChatListenerList calls it synchronously.
 */
package com.ku6.kutv.client;

import com.ku6.kutv.network.message.Packet;

public interface ChatListener {
    void onChatMessage(int msgType, Packet packet, Object extra);
}
