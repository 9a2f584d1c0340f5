/*
 * Confirm handler for leaving the new-post screen: it closes the confirmation dialog first and
 * then lets the activity finish with its exit animation.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class DongTaiExitSureListener implements View.OnClickListener {

    final AddDongTaiActivity activity;
    final com.lanmemex.android.health.ui.view.ConfirmDialog dialog;

    DongTaiExitSureListener(AddDongTaiActivity activity, com.lanmemex.android.health.ui.view.ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finishWithAnimation();
    }
}
