/*
 * Handles the female option of the sex dialog. It closes the dialog, stores the label in the
 * activity's sex field and shows that same string in the sex view.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.SexSelectDialog;

class UpdateBodyFemaleSelectClick implements View.OnClickListener {

    final UpdateBodyActivity activity;
    final SexSelectDialog dialog;

    UpdateBodyFemaleSelectClick(UpdateBodyActivity activity, SexSelectDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // The saved value is the label text itself, not a numeric code.
        this.activity.sex = "女";
        this.activity.sexView.setText(this.activity.sex);
    }
}
