/*
 * Confirm handler in the bottom dialog that sends a join request for the current service stage and
 * then closes the dialog.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.task.ServiceJoinTask;

class SureClickListener implements View.OnClickListener {

    final ServiceStageActivity activity;
    final MyBottomDialog dialog;

    SureClickListener(ServiceStageActivity activity, MyBottomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Passes the activity's handler and entity key, with the flag true and the value 1, to a
        // new task.
        new ServiceJoinTask(activity, true, activity.handler, activity.entityKey, 1).request();
        dialog.dismiss();
    }
}
