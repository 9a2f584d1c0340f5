/*
 * Click handler that only closes the bell dialog; no cancel request is sent, so the order stays as
 * shown.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.BellDialog;

class OrderDetailDismissListener implements View.OnClickListener {
    final OrderDetailActivity activity;
    final BellDialog dialog;

    OrderDetailDismissListener(OrderDetailActivity activity, BellDialog bellDialog) {
        this.activity = activity;
        this.dialog = bellDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
