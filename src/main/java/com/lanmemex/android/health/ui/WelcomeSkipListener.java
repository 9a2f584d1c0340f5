/*
 * Click handler for a WelcomeActivity ConfirmDialog. It dismisses that dialog and then calls
 * ImageLoaderUtil.startMainActivity, moving on without requesting any permission.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.ConfirmDialog;
import com.lanmemex.android.health.util.ImageLoaderUtil;

class WelcomeSkipListener implements View.OnClickListener {

    final WelcomeActivity activity;
    final ConfirmDialog dialog;

    WelcomeSkipListener(WelcomeActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        ImageLoaderUtil.startMainActivity();
    }
}
