/*
 * Cancel button of the reply delete dialog: it only dismisses the dialog, so no delete request is
 * sent and the list stays as it was.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.ui.BottomDeleteDialog;

class DialogCancelClickListener implements android.view.View.OnClickListener {
    final ReplyAdapter adapter;
    final BottomDeleteDialog dialog;

    DialogCancelClickListener(ReplyAdapter adapter, BottomDeleteDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
