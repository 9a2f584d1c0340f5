/*
 * Click handler that dismisses settingsDialog on WelcomeActivity, then calls
 * ImageLoaderUtil.startMainActivity, in that order.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.util.ImageLoaderUtil;

class WelcomeDismissListener implements View.OnClickListener {

    final WelcomeActivity activity;

    WelcomeDismissListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.settingsDialog.dismiss();
        ImageLoaderUtil.startMainActivity();
    }
}
