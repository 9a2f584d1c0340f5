/*
 * Dismisses the birthday dialog, then copies its selected date text into the activity's birthday
 * view. The date is read after dismissal, so the dialog must still hold its selection once closed.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.BirthdayDialog;

class WzrDialogConfirmListener implements View.OnClickListener {
    final AddWzrActivity activity;
    final BirthdayDialog dialog;

    WzrDialogConfirmListener(AddWzrActivity activity, BirthdayDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.birthdayView.setText(dialog.getSelectedDate());
    }
}
