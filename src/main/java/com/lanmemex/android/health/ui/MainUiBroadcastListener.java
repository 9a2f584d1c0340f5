/*
 * Broadcast listener that, on a refresh request, marks the main activity for exit and then calls
 * its exitApp.
 */
package com.lanmemex.android.health.ui;

import com.lanmemex.android.health.broadcast.MyUIBroadcastReceiver;

class MainUiBroadcastListener implements MyUIBroadcastReceiver.UiBroadcastListener {
    final MainActivity activity;

    MainUiBroadcastListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshRequested() {
        // Set before exitApp so that method already sees the flag.
        this.activity.exitFlag = true;
        this.activity.exitApp();
    }
}
