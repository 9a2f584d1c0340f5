/*
 * Click handler that asks BlDetailActivity to delete through requestDelete and then dismisses the
 * ConfirmDialog.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.ConfirmDialog;

class BlDetailDeleteListener implements View.OnClickListener {
    final BlDetailActivity activity;
    final ConfirmDialog dialog;

    BlDetailDeleteListener(BlDetailActivity blDetailActivity, ConfirmDialog confirmDialog) {
        this.activity = blDetailActivity;
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        // Requested before dismiss, so the delete call happens first.
        activity.requestDelete();
        dialog.dismiss();
    }
}
