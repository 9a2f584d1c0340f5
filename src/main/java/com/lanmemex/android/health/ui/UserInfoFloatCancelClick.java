/*
 * Cancel button of the weight picker on the user-info screen. It closes the dialog and leaves the
 * activity's stored weight unchanged.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class UserInfoFloatCancelClick implements View.OnClickListener {

    final UserInfoActivity activity;
    final WeightPickerDialog dialog;

    UserInfoFloatCancelClick(UserInfoActivity activity, WeightPickerDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
