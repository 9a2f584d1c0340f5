/*
 * Delete confirm button of the bottom dialog on YblMessageActivity. It starts a
 * ClearMessageListTask that reports to the activity's handler, with "1" as its argument. The
 * dialog is then closed right after the task starts.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.task.ClearMessageListTask;

/**
 * YblMessageActivity - 删除确认按钮
 */
class YblMessageConfirmClickListener implements View.OnClickListener {
    final YblMessageActivity activity;
    final BottomDeleteDialog dialog;

    YblMessageConfirmClickListener(YblMessageActivity a, BottomDeleteDialog d) {
        activity = a; dialog = d;
    }

    @Override
    public void onClick(View v) {
        ClearMessageListTask task = new ClearMessageListTask(activity.handler, "1");
        task.execute();
        dialog.dismiss();
    }
}
