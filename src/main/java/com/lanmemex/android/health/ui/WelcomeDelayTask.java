/*
 * Timer task that sends message what 1001 to the WelcomeActivity handler, so the work happens on
 * the handler's thread rather than the timer's.
 */
package com.lanmemex.android.health.ui;

import com.lanmemex.android.health.util.HandlerUtil;

import java.util.TimerTask;

class WelcomeDelayTask extends TimerTask {

    final WelcomeActivity activity;

    WelcomeDelayTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HandlerUtil.sendMessageWhat(activity.handler, 1001);
    }
}
