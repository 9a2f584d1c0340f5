/*
 * Confirm button of the birthday dialog on the update-body screen. It closes the dialog, reads the
 * selected date string into the activity's birth date and shows it unchanged.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.BirthdayDialog;

class UpdateBodyTextConfirmClick implements View.OnClickListener {

    final UpdateBodyActivity activity;
    final BirthdayDialog dialog;

    UpdateBodyTextConfirmClick(UpdateBodyActivity activity, BirthdayDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // The date is read after dismiss, so getSelectedDate must still answer once the dialog has
        // closed.
        this.activity.birthDate = this.dialog.getSelectedDate();
        this.activity.birthdayView.setText(this.activity.birthDate);
    }
}
