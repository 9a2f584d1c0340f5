/*
 * Confirm button of the height picker on the update-body screen. It stores the picked height as an
 * int, shows it with a cm suffix and closes the dialog.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class UpdateBodyHeightConfirmClick implements View.OnClickListener {

    final UpdateBodyActivity activity;
    final HeightPickerDialog dialog;

    UpdateBodyHeightConfirmClick(UpdateBodyActivity activity, HeightPickerDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // A non-numeric pick throws here, before dismiss, so the dialog stays open; a pick of
        // "170" displays as 170cm.
        this.activity.height = Integer.parseInt(this.dialog.getSelectedHeight());
        this.activity.heightView.setText(this.activity.height + "cm");
        this.dialog.dismiss();
    }
}
