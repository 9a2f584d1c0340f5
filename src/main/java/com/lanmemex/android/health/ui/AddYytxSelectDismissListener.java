/*
 * Click handler that dismisses a ConfirmDialog on the add-yytx screen. It changes no activity
 * state, although it holds the activity reference.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.ConfirmDialog;

class AddYytxSelectDismissListener implements View.OnClickListener {
    final AddYytxActivity activity;
     final ConfirmDialog dialog;

    AddYytxSelectDismissListener(AddYytxActivity addYytxActivity, ConfirmDialog confirmDialog) {
        this.activity = addYytxActivity;
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
