/*
 * Confirm button of the AddTjblActivity dialog. The dialog is dismissed before finishWithCleanup
 * runs, so no dialog is still attached to the finishing activity.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.ConfirmDialog;

/** AddTjblActivity — 确认弹窗：确定后结束页面 */
class AddTjblDismissRefreshClickListener implements View.OnClickListener {
    final AddTjblActivity activity;
    final ConfirmDialog dialog;
    AddTjblDismissRefreshClickListener(AddTjblActivity a, ConfirmDialog d) { activity = a; dialog = d; }
    @Override public void onClick(View v) {
        dialog.dismiss();
        activity.finishWithCleanup();
    }
}
