/*
 * Contract for inspecting a Message together with a CallbackHandler and returning a boolean
 * result.
 */
package com.lanmemex.android.health.ui;

import android.os.Message;

public interface MessageFilter {
    boolean handleMessage(Message message, CallbackHandler callbackHandler);
}
