/*
 * Callback for the messaging SDK logout call: a failure shows a localized logout-failed toast, and
 * a success does nothing here.
 */
package com.lanmemex.android.health.ui;

import com.tencent.TIMCallBack;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.util.ToastUtil;

class SystemLogoutCallback implements TIMCallBack {

    final SystemSettingActivity activity;

    SystemLogoutCallback(SystemSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int i, String s) {
        // The error code and message are not used; the user only sees the fixed string.
        ToastUtil.showToast(activity.getResources().getString(R.string.setting_logout_fail));
    }

    @Override
    public void onSuccess() {

    }
}
