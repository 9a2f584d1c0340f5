/*
 * Cancel button for a ConfirmDialog shown by DongTaiDetailAdapter. A tap only dismisses the dialog
 * and starts no other work.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.ui.view.ConfirmDialog;

class DialogDismissClickListener implements View.OnClickListener {
    final DongTaiDetailAdapter adapter;
    final ConfirmDialog dialog;

    DialogDismissClickListener(DongTaiDetailAdapter parent, ConfirmDialog confirmDialog) {
        this.adapter = parent;
        this.dialog = confirmDialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
