/*
 * Confirm handler in the bell dialog that asks the activity to submit the body data and then
 * closes the dialog.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class SmartMatchSureListener implements View.OnClickListener {

    final UpdateBodyActivity activity;
    final com.lanmemex.android.health.ui.view.BellDialog dialog;

    SmartMatchSureListener(UpdateBodyActivity activity, com.lanmemex.android.health.ui.view.BellDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Submit runs before dismiss, so the dialog stays visible while the submit call is
        // running.
        activity.submit();
        dialog.dismiss();
    }
}
