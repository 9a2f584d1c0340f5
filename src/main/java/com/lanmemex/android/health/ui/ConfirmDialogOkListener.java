/*
 * Click handler that dismisses the confirm dialog and then calls closeActivity on the owning
 * AddWzrActivity, so the dialog is gone before the screen closes.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.ConfirmDialog;

class ConfirmDialogOkListener implements View.OnClickListener {
    final AddWzrActivity activity;
    final ConfirmDialog dialog;

    ConfirmDialogOkListener(AddWzrActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.closeActivity();
    }
}
