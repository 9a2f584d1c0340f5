/*
 * Cancel handler for the dose dialog. It dismisses the dialog without touching doseType,
 * doseAmount or the usage view, which AddYytxRangeDoneListener updates on confirm.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.DoseDialog;

class AddYytxRangeCancelListener implements View.OnClickListener {
    final AddYytxActivity activity;
     final DoseDialog pickerDialog;

    AddYytxRangeCancelListener(AddYytxActivity addYytxActivity, DoseDialog doseDialog) {
        this.activity = addYytxActivity;
        this.pickerDialog = doseDialog;
    }

    @Override
    public void onClick(View view) {
        pickerDialog.dismiss();
    }
}
