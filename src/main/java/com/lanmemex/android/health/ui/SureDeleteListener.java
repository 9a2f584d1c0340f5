/*
 * Confirm handler for deleting a record: it has the activity delete the record and then closes the
 * confirmation dialog.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class SureDeleteListener implements View.OnClickListener {

    final TjblDetailActivity activity;
    final com.lanmemex.android.health.ui.view.ConfirmDialog dialog;

    SureDeleteListener(TjblDetailActivity activity, com.lanmemex.android.health.ui.view.ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Deletion starts before the dialog closes; the cancel side uses a different listener that
        // only dismisses.
        activity.deleteRecord();
        dialog.dismiss();
    }
}
