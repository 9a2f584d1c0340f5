/*
 * Cancel handler for the count picker on the add-yytx screen. It dismisses the CountPickerDialog
 * and leaves timesCount unchanged, unlike AddYytxCountListener, which reads getCount.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.CountPickerDialog;

class AddYytxCancelListener implements View.OnClickListener {
    final AddYytxActivity activity;
     final CountPickerDialog dialog;

     AddYytxCancelListener(AddYytxActivity addYytxActivity, CountPickerDialog countPickerDialog) {
        this.activity = addYytxActivity;
        this.dialog = countPickerDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
