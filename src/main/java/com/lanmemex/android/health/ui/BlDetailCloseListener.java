/*
 * Close handler for a date dialog on BlDetailActivity. It dismisses the dialog without writing any
 * date into the activity's date views.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.BirthdayDialog;

class BlDetailCloseListener implements View.OnClickListener {
    final BlDetailActivity activity;
    final BirthdayDialog pickerDialog;

    BlDetailCloseListener(BlDetailActivity blDetailActivity, BirthdayDialog birthdayDialog) {
        this.activity = blDetailActivity;
        this.pickerDialog = birthdayDialog;
    }

    @Override
    public void onClick(View view) {
        pickerDialog.dismiss();
    }

}
