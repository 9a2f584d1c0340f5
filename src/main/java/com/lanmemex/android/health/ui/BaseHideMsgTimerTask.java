/*
 * Timer task that sends message 10092 to the activity's handler through HandlerUtil each time it
 * runs, leaving the handling to that handler.
 */
package com.lanmemex.android.health.ui;

import com.lanmemex.android.health.util.HandlerUtil;

import java.util.TimerTask;

class BaseHideMsgTimerTask extends TimerTask {
    final BaseActivity activity;

    BaseHideMsgTimerTask(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void run() {
        HandlerUtil.sendMessage(activity.handler, 10092);
    }
}
