/*
 * Confirm button of the weight picker on the update-body screen. It stores the picked weight as a
 * float, shows it with a kg suffix and closes the dialog.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class UpdateBodyWeightConfirmClick implements View.OnClickListener {

    final UpdateBodyActivity activity;
    final WeightPickerDialog dialog;

    UpdateBodyWeightConfirmClick(UpdateBodyActivity activity, WeightPickerDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.activity.weight = Float.parseFloat(this.dialog.getWeight());
        // Float concatenation always keeps a decimal part, so a pick of "60" shows as 60.0kg.
        this.activity.weightView.setText(this.activity.weight + "kg");
        this.dialog.dismiss();
    }
}
