/*
 * Confirm handler on the bell dialog that sends a cancel-order request for the shown order and
 * then closes the dialog.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.task.CancelOrderTask;
import com.lanmemex.android.health.ui.view.BellDialog;

class OrderDetailCancelListener implements View.OnClickListener {
    final OrderDetailActivity activity;
    final BellDialog dialog;

    OrderDetailCancelListener(OrderDetailActivity activity, BellDialog bellDialog) {
        this.activity = activity;
        this.dialog = bellDialog;
    }

    @Override
    public void onClick(View v) {
        // The request reports back through the activity's handler; the id is sent as a decimal
        // string, so 42 becomes "42".
        new CancelOrderTask(this.activity.handler, "" + this.activity.order.getId()).send();
        this.dialog.dismiss();
    }
}
