/*
 * Click handler that only dismisses the birthday dialog, leaving the add activity and anything
 * entered in it unchanged.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.BirthdayDialog;

class AddBlDismissListener implements View.OnClickListener {
    final AddBlActivity activity;
    final BirthdayDialog dialog;

    AddBlDismissListener(AddBlActivity activity, BirthdayDialog birthdayDialog) {
        this.activity = activity;
        this.dialog = birthdayDialog;
    }

    @Override
    public void onClick(View v) {
        // Closing the dialog is the whole action; no value is passed back to the activity.
        this.dialog.dismiss();
    }
}
