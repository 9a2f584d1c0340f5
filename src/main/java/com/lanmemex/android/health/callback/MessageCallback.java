/*
 * Single-method hook that passes Android Handler messages to a listener.
 */
package com.lanmemex.android.health.callback;

import android.os.Message;

/**
 * Handler消息回调
 */
public interface MessageCallback {

    void handleMessage(Message msg);
}
