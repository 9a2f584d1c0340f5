/*
 * Confirm button of the birthday picker on WzrDetailActivity. It closes the dialog and then copies
 * its selected date string into birthdayView.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.BirthdayDialog;

/** WzrDetailActivity — 日期选择器：确定 */
class WzrPickerConfirmClickListener implements View.OnClickListener {
    final WzrDetailActivity activity;
    final BirthdayDialog dialog;
    WzrPickerConfirmClickListener(WzrDetailActivity a, BirthdayDialog d) { activity = a; dialog = d; }
    @Override public void onClick(View v) {
        dialog.dismiss();
        activity.birthdayView.setText(dialog.getSelectedDate());
    }
}
