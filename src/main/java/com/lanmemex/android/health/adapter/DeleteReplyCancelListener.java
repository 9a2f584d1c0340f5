/*
 * Handles the cancel button of the reply deletion dialog: a click only dismisses the dialog and
 * leaves the reply and the adapter untouched.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.ui.BottomDeleteDialog;

class DeleteReplyCancelListener implements View.OnClickListener {
    final ReplyAdapter2 adapter;
    final BottomDeleteDialog dialog;

    DeleteReplyCancelListener(ReplyAdapter2 adapter, BottomDeleteDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
