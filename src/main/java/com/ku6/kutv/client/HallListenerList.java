/*
 * Keeps hall listeners per message id and delivers to them when DispatchHandler runs.
 * MessageDispatcher first asks it whether an id has any listeners before it queues anything.
 */
package com.ku6.kutv.client;

import com.ku6.kutv.network.message.Packet;
import com.ku6.kutv.util.WeakObservable;

import java.util.Iterator;

class HallListenerList extends WeakObservable {
    final MessageDispatcher dispatcher;

    HallListenerList(final MessageDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * Runs on the handler thread. Each listener's exception, including a ClassCastException from a
     * listener that casts the packet, is printed, and the loop moves on to the next listener.
     */
    public void dispatchHall(final int mid, final Packet packet, final Object extra) {
        synchronized (this.observers) {
            final Iterator iterator = this.getObservers(mid);
            if (iterator != null) {
                while (iterator.hasNext()) {
                    final HallListener listener = (HallListener) iterator.next();
                    try {
                        if (listener != null) {
                            listener.onHallMessage(mid, packet, extra);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public boolean hasListeners(final int mid) {
        synchronized (this.observers) {
            // Checks only that the observers map has an entry for the id, under the same lock that
            // dispatch uses.
            return this.observers.get(mid) != null;
        }
    }
}
