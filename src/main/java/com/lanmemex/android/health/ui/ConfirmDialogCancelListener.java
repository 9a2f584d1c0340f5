/*
 * Click handler that only dismisses the confirm dialog. The AddWzrActivity behind it stays open,
 * so the user remains on that screen.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.ConfirmDialog;

class ConfirmDialogCancelListener implements View.OnClickListener {
    final AddWzrActivity activity;
    final ConfirmDialog dialog;

    ConfirmDialogCancelListener(AddWzrActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
