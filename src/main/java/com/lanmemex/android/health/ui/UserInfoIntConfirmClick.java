/*
 * Confirm button of the height picker on the user-info screen. It stores the parsed int height in
 * the activity and submits a HeightTask with that value and the activity's handler.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.task.HeightTask;

class UserInfoIntConfirmClick implements View.OnClickListener {

    final UserInfoActivity activity;
    final HeightPickerDialog dialog;

    UserInfoIntConfirmClick(UserInfoActivity activity, HeightPickerDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.activity.height = Integer.parseInt(this.dialog.getSelectedHeight());
        // A non-numeric pick throws on the line above, so neither the task nor the dismiss runs.
        new HeightTask(this.activity, true, this.activity.handler, this.activity.height).submit();
        this.dialog.dismiss();
    }
}
