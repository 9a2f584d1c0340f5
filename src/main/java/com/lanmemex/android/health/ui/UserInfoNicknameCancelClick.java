/*
 * Cancel button of the BirthdayDialog on the user-info screen. It closes the dialog and leaves the
 * activity's stored birthday unchanged.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.BirthdayDialog;

class UserInfoNicknameCancelClick implements View.OnClickListener {

    final UserInfoActivity activity;
    final BirthdayDialog dialog;

    UserInfoNicknameCancelClick(UserInfoActivity activity, BirthdayDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
