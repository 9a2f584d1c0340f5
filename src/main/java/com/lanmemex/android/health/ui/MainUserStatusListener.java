/*
 * IM user-status listener for the main activity. A forced offline and an expired user signature
 * each produce a fixed message, which is shown as a toast when the activity has no UI handler, or
 * otherwise sent to that handler with what code 1009.
 */
package com.lanmemex.android.health.ui;

import com.tencent.TIMUserStatusListener;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.ToastUtil;

class MainUserStatusListener implements com.tencent.TIMUserStatusListener {
    final MainActivity activity;

    MainUserStatusListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onForceOffline() {
        String msg = this.activity.getString(R.string.kick_logout);
        // Same toast-or-handler routing as the login error path, so both events reach the user the
        // same way.
        if (this.activity.uiHandler == null) {
            ToastUtil.showToast(msg);
        } else {
            HandlerUtil.sendMessage(this.activity.uiHandler, 1009, msg);
        }
    }

    @Override
    public void onUserSigExpired() {
        String msg = this.activity.getString(R.string.tls_expire);
        if (this.activity.uiHandler == null) {
            ToastUtil.showToast(msg);
        } else {
            HandlerUtil.sendMessage(this.activity.uiHandler, 1009, msg);
        }
    }
}
