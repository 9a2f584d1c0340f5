/*
 * Handles the cancel button of the reminder-delete confirm dialog by only closing it, so no delete
 * task starts and the fragment is left untouched.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.ConfirmDialog;

class RemindCalendarDismissListener implements View.OnClickListener {
    final RemindCalendarFragment fragment;
    final ConfirmDialog dialog;

    RemindCalendarDismissListener(RemindCalendarFragment remindCalendarFragment, ConfirmDialog confirmDialog) {
        this.fragment = remindCalendarFragment;
        this.dialog = confirmDialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
