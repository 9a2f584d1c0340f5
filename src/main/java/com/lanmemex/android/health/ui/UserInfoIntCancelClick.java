/*
 * Cancel button of the height picker on the user-info screen. It closes the dialog and leaves the
 * stored height unchanged.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class UserInfoIntCancelClick implements View.OnClickListener {

    final UserInfoActivity activity;
    final HeightPickerDialog dialog;

    UserInfoIntCancelClick(UserInfoActivity activity, HeightPickerDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
