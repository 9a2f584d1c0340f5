/*
 * Click handler that opens the privacy policy through ImageLoaderUtil.openPrivacyPolicy, passing
 * WelcomeActivity as the context. It closes no dialog.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.util.ImageLoaderUtil;

class WelcomePrivacyListener implements View.OnClickListener {

    final WelcomeActivity activity;

    WelcomePrivacyListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ImageLoaderUtil.openPrivacyPolicy(this.activity);
    }
}
