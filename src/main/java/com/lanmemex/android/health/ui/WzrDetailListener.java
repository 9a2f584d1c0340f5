/*
 * Click handler pairing WzrDetailActivity with a ConfirmDialog. A click calls deleteWzr on the
 * activity first and then dismisses the dialog.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.ConfirmDialog;

class WzrDetailListener implements android.view.View.OnClickListener {

    final WzrDetailActivity activity;
    final ConfirmDialog dialog;

    WzrDetailListener(WzrDetailActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.deleteWzr();
        dialog.dismiss();
    }
}
