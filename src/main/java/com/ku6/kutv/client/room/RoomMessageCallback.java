/*
 * Receives room chat messages, sender-side notices, and change signals for presents and flower
 * counts.
 */
package com.ku6.kutv.client.room;

import com.ku6.kutv.chat.ChatMessage;
import com.ku6.kutv.network.message.BufferReport;

public interface RoomMessageCallback {
	void onMessageReceived(final ChatMessage message);

	void onNoticeReceived(final BufferReport ntfPkt);

	void onPresentReceived();

	void onFlowerCountChanged();
}
