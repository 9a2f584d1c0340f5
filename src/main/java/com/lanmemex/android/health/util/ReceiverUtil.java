/*
 * Registers one BroadcastReceiver for a set of actions, and unregisters it. Both methods catch and
 * print any exception instead of throwing.
 */
package com.lanmemex.android.health.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public class ReceiverUtil {

    public static void registerReceiver(Context context, BroadcastReceiver receiver, String[] actions) {
        if (context != null && receiver != null && actions != null && actions.length != 0) {
            try {
                // All actions go into one filter, so the receiver gets one registration that
                // covers every listed action.
                IntentFilter intentFilter = new IntentFilter();
                for (String action : actions) {
                    intentFilter.addAction(action);
                }
                context.registerReceiver(receiver, intentFilter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        if (context != null && receiver != null) {
            try {
                // Unregistering a receiver that is not registered throws IllegalArgumentException.
                // This catch turns that into a printed stack trace.
                context.unregisterReceiver(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
