/*
 * Done handler for the exam date dialog. It closes the dialog and shows its selected date in
 * examDateTv; the text view is the only place the value is kept here.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.BirthdayDialog;

 class BlDetailPickDoneListener implements View.OnClickListener {
    final BlDetailActivity activity;
     final BirthdayDialog pickerDialog;

    BlDetailPickDoneListener(BlDetailActivity blDetailActivity, BirthdayDialog birthdayDialog) {
        this.activity = blDetailActivity;
        this.pickerDialog = birthdayDialog;
    }

    @Override
    public void onClick(View v) {
        pickerDialog.dismiss();
        activity.examDateTv.setText(pickerDialog.getDate());
    }
}
