/*
 * Confirm handler that starts a ClearMessageListTask with the argument "2", reporting to
 * DtMessageActivity's handler, and closes the dialog right away without waiting for the task's
 * result.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.task.ClearMessageListTask;

class DtMessageClearConfirmListener implements View.OnClickListener {
    final DtMessageActivity activity;
    final BottomDeleteDialog dialog;

    DtMessageClearConfirmListener(DtMessageActivity activity, BottomDeleteDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ClearMessageListTask task = new ClearMessageListTask(activity.handler, "2");
        task.execute();
        dialog.dismiss();
    }
}
