/*
 * Cancel handler for a date dialog on BlDetailActivity. It dismisses the dialog and leaves
 * examDateTv and outDateTv as they were.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.BirthdayDialog;

class BlDetailPickDismissListener implements View.OnClickListener {
    final BlDetailActivity activity;
     final BirthdayDialog pickerDialog;

     BlDetailPickDismissListener(BlDetailActivity blDetailActivity, BirthdayDialog birthdayDialog) {
        this.activity = blDetailActivity;
        this.pickerDialog = birthdayDialog;
    }

    @Override
    public void onClick(View v) {
        pickerDialog.dismiss();
    }
}
