/*
 * Work item that runs the Alipay pay call for the activity's pending order string and posts the
 * raw result to the activity's handler as a message.
 */
package com.lanmemex.android.health.ui;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayRunnable implements Runnable {
    final MyOrderActivity activity;

    AlipayPayRunnable(MyOrderActivity myOrderActivity) {
        this.activity = myOrderActivity;
    }

    @Override
    public void run() {
        // pay blocks until the payment flow ends, so this must run off the main thread.
        String result = new PayTask(this.activity).pay(this.activity.pendingOrderNo, true);
        Message msg = new Message();
        msg.what = 10500;
        msg.obj = result;
        this.activity.handler.sendMessage(msg);
    }
}
