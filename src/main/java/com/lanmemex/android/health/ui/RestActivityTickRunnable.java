/*
 * Each run adds one to the activity's elapsed-second counter and hands a what-0 message straight
 * to handleMessage, so the handler code runs synchronously on the calling thread instead of being
 * queued.
 */
package com.lanmemex.android.health.ui;

import android.os.Message;

class RestActivityTickRunnable implements Runnable {
    final RestActivity activity;

    RestActivityTickRunnable(RestActivity restActivity) {
        this.activity = restActivity;
    }

    public void run() {
        this.activity.elapsedSeconds = this.activity.elapsedSeconds + 1;
        Message message = new Message();
        message.what = 0;
        this.activity.handler.handleMessage(message);
    }
}
