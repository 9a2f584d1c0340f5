/*
 * Done handler for the dose dialog. It closes the dialog, copies the dose type and amount into the
 * activity and shows both in the usage view. The getters are read after dismiss, in the same order
 * as the cycle done handler.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.DoseDialog;

class AddYytxRangeDoneListener implements View.OnClickListener {
    final AddYytxActivity activity;
     final DoseDialog pickerDialog;

    AddYytxRangeDoneListener(AddYytxActivity addYytxActivity, DoseDialog doseDialog) {
       this.activity = addYytxActivity;
        this.pickerDialog = doseDialog;
    }

    @Override
    public void onClick(View v) {
        pickerDialog.dismiss();
        activity.doseType = pickerDialog.getDoseType();
        activity.doseAmount = pickerDialog.getDoseAmount();
        activity.usageView.setText(activity.doseType + activity.doseAmount);
    }
}
