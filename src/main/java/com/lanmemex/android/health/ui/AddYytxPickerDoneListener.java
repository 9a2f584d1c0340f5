/*
 * Done handler for the date dialog on the add-yytx screen. It closes the dialog, stores getDate as
 * the activity's startTime and shows that same value in the start-time view.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.BirthdayDialog;

class AddYytxPickerDoneListener implements View.OnClickListener {
    final AddYytxActivity activity;
    final BirthdayDialog pickerDialog;

     AddYytxPickerDoneListener(AddYytxActivity addYytxActivity, BirthdayDialog birthdayDialog) {
        this.activity = addYytxActivity;
        this.pickerDialog = birthdayDialog;
    }

    @Override
    public void onClick(View view) {
        pickerDialog.dismiss();
        activity.startTime = pickerDialog.getDate();
        activity.startTimeView.setText(activity.startTime);
    }

}
