/*
 * Done handler for the out date dialog. It closes the dialog and writes its selected date into
 * outDateTv, as the exam date handler does for examDateTv.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.BirthdayDialog;

class BlDetailSelectListener implements View.OnClickListener {
    final BlDetailActivity activity;
     final BirthdayDialog pickerDialog;

    BlDetailSelectListener(BlDetailActivity blDetailActivity, BirthdayDialog birthdayDialog) {
        this.activity = blDetailActivity;
        this.pickerDialog = birthdayDialog;
    }

    @Override
    public void onClick(View v) {
        pickerDialog.dismiss();
        activity.outDateTv.setText(pickerDialog.getDate());
    }
}
