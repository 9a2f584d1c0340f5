/*
 * Confirm button of the reply delete dialog: it starts a DeleteReplyByIdTask built from the
 * adapter's topic id, handler and comment type plus the stored comment id and row position, then
 * closes the dialog.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.task.DeleteReplyByIdTask;
import com.lanmemex.android.health.ui.BottomDeleteDialog;

class DeleteConfirmClickListener implements android.view.View.OnClickListener {

    final String commentId;
    final int position;
    final BottomDeleteDialog dialog;
    final ReplyAdapter adapter;

    DeleteConfirmClickListener(ReplyAdapter adapter, String commentId, int position, BottomDeleteDialog dialog) {
        this.adapter = adapter;
        this.commentId = commentId;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        DeleteReplyByIdTask task = new DeleteReplyByIdTask(
                adapter.topicId, commentId, adapter.handler, adapter.commentType,
                position);
        task.request();
        // The dialog closes as soon as request() returns; nothing here waits on or checks the
        // deletion's outcome.
        dialog.dismiss();
    }
}
