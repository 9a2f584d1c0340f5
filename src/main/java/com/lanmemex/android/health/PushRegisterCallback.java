/*
 * Receives the result of the push registration started in RKApplication.registerPush and only logs
 * it: the device token on success, the message on failure; neither callback uses the stored
 * application.
 */
package com.lanmemex.android.health;

import android.util.Log;

import com.umeng.message.IUmengRegisterCallback;

class PushRegisterCallback implements IUmengRegisterCallback {

    final RKApplication application;

    PushRegisterCallback(RKApplication application) {
        this.application = application;
    }

    @Override
    public void onSuccess(String deviceToken) {
        Log.i("RKApplicationsss","deviceToken ==== " + deviceToken);
    }

    @Override
    public void onFailure(String code, String message) {
        Log.i("RKApplicationsss","shibai ==== " + message);
    }
}
