/*
 * Confirm button of the weight picker on the user-info screen. It stores the parsed weight in the
 * activity and submits a WeightTask with that value and the activity's handler, instead of
 * updating a view here.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.task.WeightTask;

class UserInfoFloatConfirmClick implements View.OnClickListener {

    final UserInfoActivity activity;
    final WeightPickerDialog dialog;

    UserInfoFloatConfirmClick(UserInfoActivity activity, WeightPickerDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.activity.weight = Float.parseFloat(this.dialog.getWeight());
        new WeightTask(this.activity, true, this.activity.handler, this.activity.weight).submit();
        // Dismiss comes last, so a parse failure throws before the task is submitted and the
        // dialog stays open.
        this.dialog.dismiss();
    }
}
