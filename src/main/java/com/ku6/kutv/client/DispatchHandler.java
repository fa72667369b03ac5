/*
 * Runs on this handler's Looper thread and hands the hall messages queued by
 * MessageDispatcher.onMessage to the hall listeners.
 */
package com.ku6.kutv.client;

import android.os.Handler;
import android.os.Message;

import com.ku6.kutv.network.message.Packet;

class DispatchHandler extends Handler {
    final MessageDispatcher dispatcher;

    DispatchHandler(final MessageDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void handleMessage(final Message msg) {
        // obj is the two-element array built in onMessage, with the packet at index 0 and extra at
        // index 1; what holds the message id.
        final Object[] objects = (Object[]) msg.obj;
        final Packet packet = (Packet) objects[0];
        final Object extra = objects[1];
        this.dispatcher.hallListeners.dispatchHall(msg.what, packet, extra);
    }
}
