/*
 * Handles the delete dialog's confirm button: it closes the dialog and asks the activity to remove
 * the time view at the long-pressed view's index.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

class ItemDeleteConfirmListener implements View.OnClickListener {
    final DeleteLongClickListener parent;
    final ConfirmDialog dialog;

    ItemDeleteConfirmListener(DeleteLongClickListener deleteLongClickListener, ConfirmDialog confirmDialog) {
        this.parent = deleteLongClickListener;
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        parent.addView.activity.removeTimeView(parent.addView.index);
    }
}
