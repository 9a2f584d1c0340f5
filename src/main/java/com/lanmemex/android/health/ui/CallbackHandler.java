/*
 * A main-thread Handler that passes every message through a list of filters, in the order they
 * were added, before normal dispatch. It drops the message as soon as any filter returns false.
 * The constructor installs the weak-reference wrapper as the first filter, and handleMessage
 * forwards each surviving message to that same wrapper.
 */
package com.lanmemex.android.health.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public class CallbackHandler extends Handler {
    private List<MessageFilter> callbacks = new ArrayList<>();
    private final WeakHandlerCallback weakCallback;

    public CallbackHandler(HandlerCallbacks handlerCallbacks) {
        super(Looper.getMainLooper());
        weakCallback = new WeakHandlerCallback(handlerCallbacks);
        addCallback(weakCallback);
    }

    public void addCallback(MessageFilter callback){
        callbacks.add(callback);
    }

    @Override
    public void dispatchMessage(Message msg) {
        for (MessageFilter callback : callbacks) {
            if (!callback.handleMessage(msg,this)) {
                return;
            }
        }
        super.dispatchMessage(msg);
    }

    @Override
    public void handleMessage(Message msg) {
        weakCallback.handleMessage(msg);
    }
}
