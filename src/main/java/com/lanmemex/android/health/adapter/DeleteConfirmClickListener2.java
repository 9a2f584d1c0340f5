/*
 * Confirm button of the bottom delete dialog for a topic comment. It starts a DeleteTopicReplyTask
 * with the comment id, the adapter's handler and the row position, then closes the dialog.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.task.DeleteTopicReplyTask;
import com.lanmemex.android.health.ui.BottomDeleteDialog;

class DeleteConfirmClickListener2 implements View.OnClickListener {
    final TopicCommentAdapter adapter;
    final String commentId;
    final int position;
    final BottomDeleteDialog dialog;

    DeleteConfirmClickListener2(TopicCommentAdapter adapter, String commentId, int position, BottomDeleteDialog dialog) {
        this.adapter = adapter;
        this.commentId = commentId;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new DeleteTopicReplyTask(commentId, adapter.handler,position).request();
        dialog.dismiss();
    }
}
