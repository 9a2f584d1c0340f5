/*
 * Confirm handler for the date dialog: it closes the dialog and has the step activity load history
 * for the chosen date.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class OnDialogSureListener implements View.OnClickListener {

    final StepActivity activity;
    final com.lanmemex.android.health.ui.view.BirthdayDialog dialog;

    OnDialogSureListener(StepActivity activity, com.lanmemex.android.health.ui.view.BirthdayDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The selected date is read after dismiss(), so the dialog must still return its value
        // once it is closed.
        activity.loadHistory(dialog.getSelectedDate(), true);
    }
}
