/*
 * Click handler that closes the given date dialog and does nothing else; the stored activity
 * reference is never read.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class CancelClickListener2 implements View.OnClickListener {

    final TjblDetailActivity activity;
    final com.lanmemex.android.health.ui.view.BirthdayDialog dialog;

    CancelClickListener2(TjblDetailActivity activity, com.lanmemex.android.health.ui.view.BirthdayDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
