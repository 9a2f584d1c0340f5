/*
 * Confirm button of the date picker on AddTjblActivity. It closes the dialog and then writes the
 * chosen date string from getSelectedDate into examTimeView.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.BirthdayDialog;

/** AddTjblActivity — 日期选择器：确定 */
class AddTjblPickerConfirmClickListener implements View.OnClickListener {
    final AddTjblActivity activity;
    final BirthdayDialog dialog;
    AddTjblPickerConfirmClickListener(AddTjblActivity a, BirthdayDialog d) { activity = a; dialog = d; }
    @Override public void onClick(View v) {
        dialog.dismiss();
        activity.examTimeView.setText(dialog.getSelectedDate());
    }
}
