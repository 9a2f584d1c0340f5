/*
 * Cancel button of the AddTjblActivity confirm dialog. It only closes the dialog, so the page
 * stays open with its entered data.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.ConfirmDialog;

/** AddTjblActivity — 确认弹窗：取消 */
class AddTjblDismissClickListener implements View.OnClickListener {
    final AddTjblActivity activity;
    final ConfirmDialog dialog;
    AddTjblDismissClickListener(AddTjblActivity a, ConfirmDialog d) { activity = a; dialog = d; }
    @Override public void onClick(View v) { dialog.dismiss(); }
}
