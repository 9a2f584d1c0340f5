/*
 * Closes the BellDialog when the bound view is clicked, and leaves every field of the update-body
 * activity as it was.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.BellDialog;

class UpdateBodyDialogDismissClick implements View.OnClickListener {

    final UpdateBodyActivity activity;
    final BellDialog dialog;

    UpdateBodyDialogDismissClick(UpdateBodyActivity activity, BellDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
