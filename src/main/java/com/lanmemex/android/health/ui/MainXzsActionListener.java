/*
 * Navigation listener that switches the main activity's tab by simulating a click on the health or
 * mine tab view, so that tab's own click logic runs.
 */
package com.lanmemex.android.health.ui;

import com.lanmemex.android.health.ui.view.xzs.XzsBroadcastReceiver;

class MainXzsActionListener implements XzsBroadcastReceiver.NavListener {
    final MainActivity activity;

    MainXzsActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpenHealth() {
        this.activity.jkTab.performClick();
    }

    @Override
    public void onOpenMine() {
        this.activity.woTab.performClick();
    }
}
