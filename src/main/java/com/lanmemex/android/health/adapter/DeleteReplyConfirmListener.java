/*
 * Confirms deletion of one reply. A click builds a DeleteReplyByIdTask from the adapter's topicId,
 * handler and kind plus the captured reply id and list position. It then starts the task and
 * dismisses the dialog.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.task.DeleteReplyByIdTask;
import com.lanmemex.android.health.ui.BottomDeleteDialog;

class DeleteReplyConfirmListener implements View.OnClickListener {
    final ReplyAdapter2 adapter;
    final String replyId;
    final int position;
    final BottomDeleteDialog dialog;

    DeleteReplyConfirmListener(ReplyAdapter2 adapter, String replyId, int position,
                               BottomDeleteDialog dialog) {
        this.adapter = adapter;
        this.replyId = replyId;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DeleteReplyByIdTask task = new DeleteReplyByIdTask(adapter.topicId, replyId,
                adapter.handler, adapter.kind, position);
        // The dialog is dismissed right after request() returns, so it closes as soon as the
        // request is issued.
        task.request();
        dialog.dismiss();
    }
}
