/*
 * Delivers one chat message to every listener registered under its type. Delivery runs on the
 * caller's thread while the observer lock is held.
 */
package com.ku6.kutv.client;

import com.ku6.kutv.network.message.Packet;
import com.ku6.kutv.util.WeakObservable;

import java.util.Iterator;

class ChatListenerList extends WeakObservable {
    final MessageDispatcher dispatcher;

    ChatListenerList(final MessageDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * Each listener's exception is printed and swallowed, so one failing listener does not stop
     * delivery to the rest. Null entries from the iterator are skipped.
     */
    public void dispatchChat(final int msgType, final Packet packet, final Object extra) {
        synchronized (this.observers) {
            // A null iterator means no listeners are registered for this type, and the call does
            // nothing.
            final Iterator iterator = this.getObservers(msgType);
            if (iterator != null) {
                while (iterator.hasNext()) {
                    final ChatListener listener = (ChatListener) iterator.next();
                    try {
                        if (listener != null) {
                            listener.onChatMessage(msgType, packet, extra);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
