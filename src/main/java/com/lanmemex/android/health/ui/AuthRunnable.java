/*
 * Runs an authorization request through the SDK's AuthTask, then hands the resulting map to the
 * activity's handler in a message whose what is 1.
 */
package com.lanmemex.android.health.ui;

import android.os.Message;

import com.alipay.sdk.app.AuthTask;

import java.util.Map;

class AuthRunnable implements Runnable {

    final TixianActivity activity;
    final String authInfo;

    AuthRunnable(TixianActivity activity, String authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    @Override
    public void run() {
        AuthTask authTask = new AuthTask(activity);
        Map<String, String> result = authTask.authV2(authInfo, true);
        // The handler must check what == 1 and cast obj back to Map<String, String> to read this
        // result.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
