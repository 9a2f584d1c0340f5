/*
 * Cancel button of the weight picker on the update-body screen. It only closes the dialog, so the
 * activity's weight and weight view stay unchanged.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class UpdateBodyWeightCancelClick implements View.OnClickListener {

    final UpdateBodyActivity activity;
    final WeightPickerDialog dialog;

    UpdateBodyWeightCancelClick(UpdateBodyActivity activity, WeightPickerDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
