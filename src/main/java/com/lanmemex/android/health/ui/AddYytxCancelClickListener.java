/*
 * Click handler on the add-yytx screen that closes the BirthdayDialog it was built with. It writes
 * no date back to the activity, so the start time stays as it was.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.BirthdayDialog;

class AddYytxCancelClickListener implements View.OnClickListener {
    final AddYytxActivity activity;
     final BirthdayDialog pickerDialog;

     AddYytxCancelClickListener(AddYytxActivity addYytxActivity, BirthdayDialog birthdayDialog) {
        this.activity = addYytxActivity;
        this.pickerDialog = birthdayDialog;
    }

    @Override
    public void onClick(View view) {
        pickerDialog.dismiss();
    }
}
