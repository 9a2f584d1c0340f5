/*
 * Male option of the sex dialog on the user-info screen. It closes the dialog, stores the label in
 * the activity's sex field, then submits an UpdateSexTask with that value and the handler.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.task.UpdateSexTask;
import com.lanmemex.android.health.ui.view.SexSelectDialog;

class UserInfoMaleSelectClick implements View.OnClickListener {

    final UserInfoActivity activity;
    final SexSelectDialog dialog;

    UserInfoMaleSelectClick(UserInfoActivity activity, SexSelectDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.activity.sex = "男";
        // No sex view is updated in this handler, unlike the update-body female handler, which
        // sets its view directly.
        new UpdateSexTask(this.activity, true, this.activity.handler, this.activity.sex).submit();
    }
}
