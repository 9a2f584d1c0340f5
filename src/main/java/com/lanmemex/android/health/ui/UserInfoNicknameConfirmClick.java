/*
 * Confirm button of the BirthdayDialog on the user-info screen. It closes the dialog, reads its
 * selected date into the activity's birthday field and starts an AddBirthdayTask with it.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.task.AddBirthdayTask;
import com.lanmemex.android.health.ui.view.BirthdayDialog;

class UserInfoNicknameConfirmClick implements View.OnClickListener {

    final UserInfoActivity activity;
    final BirthdayDialog dialog;

    UserInfoNicknameConfirmClick(UserInfoActivity activity, BirthdayDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.activity.birthday = this.dialog.getSelectedDate();
        // This task starts with execute(), while the height, weight and sex tasks in this package
        // use submit().
        new AddBirthdayTask(this.activity, true, this.activity.handler, this.activity.birthday).execute();
    }
}
