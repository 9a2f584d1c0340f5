/*
 * Click handler on the data-not-perfect dialog that opens ShowBlActivity and then dismisses the
 * dialog.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.ui.view.DataNotPerfectDialog;

class MyAccountBlClickListener implements View.OnClickListener {
    final MyAccountActivity activity;
    final DataNotPerfectDialog canSeeDataDialog;

    MyAccountBlClickListener(MyAccountActivity activity, DataNotPerfectDialog dataNotPerfectDialog) {
        this.activity = activity;
        this.canSeeDataDialog = dataNotPerfectDialog;
    }

    @Override
    public void onClick(View v) {
        // The intent carries no extras, and the new screen is started before the dialog is
        // dismissed.
        Intent intent = new Intent(this.activity, ShowBlActivity.class);
        this.activity.startActivity(intent);
        this.canSeeDataDialog.dismiss();
    }
}
