/*
 * Dismiss handler for the time picker dialog that closes it and clears the activity's flag marking
 * the time dialog as requested.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class SureOrderDismissListener implements View.OnClickListener {

    final SureOrderActivity activity;
    final com.lanmemex.android.health.ui.view.TimeSelectDialog dialog;

    SureOrderDismissListener(SureOrderActivity activity, com.lanmemex.android.health.ui.view.TimeSelectDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Clearing the flag lets the activity open the time dialog again later.
        activity.timeDialogRequested = false;
    }
}
