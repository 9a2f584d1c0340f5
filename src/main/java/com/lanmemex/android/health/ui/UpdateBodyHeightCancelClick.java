/*
 * Cancel button of the height picker on the update-body screen. It only closes the dialog, so the
 * activity's height and height view keep their earlier values.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class UpdateBodyHeightCancelClick implements View.OnClickListener {

    final UpdateBodyActivity activity;
    final HeightPickerDialog dialog;

    UpdateBodyHeightCancelClick(UpdateBodyActivity activity, HeightPickerDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
