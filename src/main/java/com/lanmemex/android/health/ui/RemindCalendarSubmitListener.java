/*
 * Handles the confirm button of the reminder-delete dialog by starting a delete task for one item,
 * whose outcome goes to the fragment's handler.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.task.DeletePillsRemindTask;
import com.lanmemex.android.health.ui.view.ConfirmDialog;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

class RemindCalendarSubmitListener implements View.OnClickListener {
    final RemindCalendarFragment fragment;
    final String itemId;
    final ConfirmDialog dialog;

    RemindCalendarSubmitListener(RemindCalendarFragment remindCalendarFragment, String itemId, ConfirmDialog confirmDialog) {
        this.fragment = remindCalendarFragment;
        this.itemId = itemId;
        this.dialog = confirmDialog;
    }

    public void onClick(View v) {
        // With no network the toast is shown and the method returns before dismiss, so the dialog
        // stays open for another try.
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(this.fragment.getString(R.string.str_connectivity_failed));
            return;
        }
        new DeletePillsRemindTask(this.fragment.handler, this.itemId).execute();
        this.dialog.dismiss();
    }
}
