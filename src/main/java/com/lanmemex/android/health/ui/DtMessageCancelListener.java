/*
 * Cancel handler for DtMessageActivity's BottomDeleteDialog; it only dismisses the dialog and
 * clears nothing.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class DtMessageCancelListener implements View.OnClickListener {
    final DtMessageActivity activity;
    final BottomDeleteDialog dialog;

    DtMessageCancelListener(DtMessageActivity activity, BottomDeleteDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
