/*
 * Routes each incoming message to listeners by id. Chat listeners run at once; hall listeners go
 * through a Handler queue, so they run on the Looper thread of whichever thread first called
 * getInstance. It is a lazily built singleton holding one listener list of each kind and the
 * DispatchHandler that drains the queue.
 */
package com.ku6.kutv.client;

import android.os.Handler;

import com.ku6.kutv.network.message.Packet;

public class MessageDispatcher implements MessageListener {
    private static MessageDispatcher instance = null;
    /**
     * Bound at construction to the constructing thread's Looper. The first getInstance call must
     * therefore come from a thread that has a Looper, or creating the Handler fails.
     */
    private Handler handler;

    /**
     * Package-visible so that DispatchHandler can call dispatchHall.
     */
    HallListenerList hallListeners;
    private ChatListenerList chatListeners;

    private MessageDispatcher() {
        this.hallListeners = new HallListenerList(this);
        this.chatListeners = new ChatListenerList(this);
        this.handler = new DispatchHandler(this);
    }

    public static MessageDispatcher getInstance() {
        if (MessageDispatcher.instance == null)
            MessageDispatcher.instance = new MessageDispatcher();
        return MessageDispatcher.instance;
    }

    public void addHallListener(final int messageId, final HallListener listener) {
        this.hallListeners.addObserver(messageId, listener);
    }

    public void addChatListener(final int messageId, final ChatListener listener) {
        this.chatListeners.addObserver(messageId, listener);
    }

    // Chat listeners run on the calling thread; hall listeners are handed to the handler's thread.
    @Override
    public void onMessage(final int msgType, final Packet packet, final Object extra) {
        this.chatListeners.dispatchChat(msgType, packet, extra);
        // Nothing is queued for an id with no hall listener, so a listener added after a message
        // arrives never sees that message.
        if (this.hallListeners.hasListeners(msgType)) {
            // The packet goes first and extra second, since DispatchHandler reads them back by
            // these indexes; msgType travels as the message's what.
            final Object[] objects = {packet, extra};
            this.handler.sendMessage(this.handler.obtainMessage(msgType, objects));
        }
    }

    /**
     * Removes the listener from every id it was registered under.
     */
    public void removeGlobalChatListener(final ChatListener listener) {
        this.chatListeners.removeObserverFromAll(listener);
    }

    public void removeGlobalHallListener(final HallListener listener) {
        this.hallListeners.removeObserverFromAll(listener);
    }

    public void removeHallListener(final int msgType, final HallListener listener) {
        this.hallListeners.removeObserver(msgType, listener);
    }
}
