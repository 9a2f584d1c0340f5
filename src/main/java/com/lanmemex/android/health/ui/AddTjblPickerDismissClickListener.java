/*
 * Cancel button of the AddTjblActivity date picker; it closes the picker without touching
 * examTimeView, which keeps its previous text.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.BirthdayDialog;

/** AddTjblActivity — 日期选择器：取消 */
class AddTjblPickerDismissClickListener implements View.OnClickListener {
    final AddTjblActivity activity;
    final BirthdayDialog dialog;
    AddTjblPickerDismissClickListener(AddTjblActivity a, BirthdayDialog d) { activity = a; dialog = d; }
    @Override public void onClick(View v) { dialog.dismiss(); }
}
