/*
 * Runs a payment for the activity's payInfo with PayTask.pay, which blocks. It then posts the
 * returned string as message 10500 through sendMessage, so the handler processes it on its own
 * thread rather than this one.
 */
package com.lanmemex.android.health.ui;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class SelectPayTaskRunnable implements Runnable {
    final SelectPayTypeActivity activity;

    SelectPayTaskRunnable(SelectPayTypeActivity selectPayTypeActivity) {
        this.activity = selectPayTypeActivity;
    }

    public void run() {
        String result = new PayTask(this.activity).pay(this.activity.payInfo, true);
        Message msg = new Message();
        msg.what = 10500;
        msg.obj = result;
        this.activity.handler.sendMessage(msg);
    }
}
