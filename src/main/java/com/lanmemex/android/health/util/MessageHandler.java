/*
 * Handler that passes each incoming Message to a MessageCallback, built with either a View or an
 * Activity held through a weak reference.
 */
package com.lanmemex.android.health.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanmemex.android.health.callback.MessageCallback;

import java.lang.ref.WeakReference;

public class MessageHandler extends Handler {
    private MessageCallback listener;
    private WeakReference<Activity> activityRef;
    private WeakReference<View> viewRef;

    public MessageHandler(View view, MessageCallback listener) {
        viewRef = new WeakReference<View>(view);
        this.listener = listener;
    }

    public MessageHandler(Activity activity, MessageCallback listener) {
        activityRef = new WeakReference<Activity>(activity);
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        // Forwarding needs a reference stored by a constructor, a listener and a non-null message;
        // the weakly held view or activity itself is not read here.
        if ((viewRef != null || activityRef != null)
                && listener != null
                && msg != null) {
            listener.handleMessage(msg);
        }
    }
}
