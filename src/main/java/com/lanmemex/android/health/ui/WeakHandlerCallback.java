/*
 * Holds the handler callbacks only through a weak reference, so a queued message does not keep
 * them reachable. The filter method lets a message through only while the callbacks still exist
 * and report active. handleMessage delivers the message under the same check.
 */
package com.lanmemex.android.health.ui;

import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandlerCallback implements MessageFilter {
    private final WeakReference<HandlerCallbacks> ref;

    WeakHandlerCallback(HandlerCallbacks handlerCallbacks) {
        ref = new WeakReference<>(handlerCallbacks);
    }

    @Override
    public boolean handleMessage(Message msg, CallbackHandler callbackHandler) {
        HandlerCallbacks callbacks = ref.get();
        // A false result makes the handler drop the message.
        return callbacks != null && callbacks.isActive();

    }

    void handleMessage(Message msg) {
        HandlerCallbacks callbacks = ref.get();
        if (callbacks != null && callbacks.isActive()) {
            callbacks.processMessage(msg);
        }
    }

}
