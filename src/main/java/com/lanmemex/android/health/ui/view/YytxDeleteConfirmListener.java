/*
 * Handles the confirm button of the delete-time dialog. It closes the dialog and asks the activity
 * to remove the time at the detail view's index.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

class YytxDeleteConfirmListener implements View.OnClickListener {
    final YytxTimeDetailLongClickListener parentListener;
    final ConfirmDialog dialog;

    YytxDeleteConfirmListener(YytxTimeDetailLongClickListener tListener, ConfirmDialog dlg) {
        this.parentListener = tListener;
        this.dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        parentListener.detailView.activity.removeTime(parentListener.detailView.index);
    }
}
