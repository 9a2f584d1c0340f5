/*
 * Click handler for the cancel side of a delete confirmation: it closes the dialog and leaves the
 * record untouched.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class CancelDeleteListener implements View.OnClickListener {

    final TjblDetailActivity activity;
    final com.lanmemex.android.health.ui.view.ConfirmDialog dialog;

    CancelDeleteListener(TjblDetailActivity activity, com.lanmemex.android.health.ui.view.ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
