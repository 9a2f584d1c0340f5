/*
 * Closes the delete-confirmation dialog without removing anything when Cancel is tapped.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

class ItemDeleteCancelListener implements View.OnClickListener {
    final DeleteLongClickListener parent;
    final ConfirmDialog dialog;

    ItemDeleteCancelListener(DeleteLongClickListener deleteLongClickListener, ConfirmDialog confirmDialog) {
        this.parent = deleteLongClickListener;
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
