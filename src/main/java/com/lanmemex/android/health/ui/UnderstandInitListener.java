/*
 * Init callback for the speech understander that shows a toast with the code whenever setup fails.
 */
package com.lanmemex.android.health.ui;

import com.iflytek.cloud.InitListener;

class UnderstandInitListener implements InitListener {

    final UnderStandActivity activity;

    UnderstandInitListener(UnderStandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInit(int code) {
        // A code of 0 counts as success and stays silent; any other value is shown as it is.
        if (code != 0) {
            activity.showToast("初始化失败,错误码：" + code);
        }
    }
}
