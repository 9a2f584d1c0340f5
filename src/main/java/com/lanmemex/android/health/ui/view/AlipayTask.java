/*
 * Runs the Alipay SDK payment for an order string and posts the SDK's raw result string to the
 * fragment's handler as message 10500.
 */
package com.lanmemex.android.health.ui.view;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayTask implements Runnable {
    final String payInfo;
    final SelectPayDialogFragment fragment;

    AlipayTask(SelectPayDialogFragment fragment, String payInfo) {
        this.fragment = fragment;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(fragment.getActivity());
        // PayTask.pay blocks until the Alipay flow ends, so this runnable must run off the UI
        // thread; the handler carries the result back.
        String result = alipay.pay(payInfo, true);
        Message msg = new Message();
        // PayMessageCallback parses message 10500 as an Alipay result.
        msg.what = 10500;
        msg.obj = result;
        fragment.handler.sendMessage(msg);
    }
}
