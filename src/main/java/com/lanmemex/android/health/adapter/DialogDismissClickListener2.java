/*
 * Click handler for the bottom delete dialog's other button that only dismisses the dialog and
 * starts no deletion.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.ui.BottomDeleteDialog;

class DialogDismissClickListener2 implements View.OnClickListener {
    final TopicCommentAdapter adapter;
    final BottomDeleteDialog dialog;

    DialogDismissClickListener2(TopicCommentAdapter adapter, BottomDeleteDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
