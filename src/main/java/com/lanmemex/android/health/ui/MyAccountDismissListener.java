/*
 * Click handler that only dismisses the data-not-perfect dialog, starting nothing and leaving the
 * account activity as it is.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.DataNotPerfectDialog;

class MyAccountDismissListener implements View.OnClickListener {
    final MyAccountActivity activity;
    final DataNotPerfectDialog dialog;

    MyAccountDismissListener(MyAccountActivity activity, DataNotPerfectDialog dataNotPerfectDialog) {
        this.activity = activity;
        this.dialog = dataNotPerfectDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
