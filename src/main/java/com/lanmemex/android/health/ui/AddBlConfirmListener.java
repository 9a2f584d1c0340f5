/*
 * Confirm-button handler for a BirthdayDialog opened from AddBlActivity: it closes the dialog and
 * copies the dialog's selected value into the activity's exam time text.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.BirthdayDialog;

class AddBlConfirmListener implements View.OnClickListener {
    final AddBlActivity activity;
    final BirthdayDialog dialog;

    AddBlConfirmListener(AddBlActivity activity, BirthdayDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.examTimeText.setText(dialog.getSelectedValue());
    }
}
