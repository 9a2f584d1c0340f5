/*
 * Click handler that dismisses the confirm dialog and then calls clearAndFinish on the add
 * activity, so the dialog is closed before the activity goes away.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.ConfirmDialog;

class AddBlCancelListener2 implements View.OnClickListener {
    final AddBlActivity activity;
    final ConfirmDialog dialog;

    AddBlCancelListener2(AddBlActivity addBlActivity, ConfirmDialog confirmDialog) {
        this.activity = addBlActivity;
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.activity.clearAndFinish();
    }
}
