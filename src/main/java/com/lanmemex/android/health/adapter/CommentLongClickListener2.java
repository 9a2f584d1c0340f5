/*
 * Long-press handler on a topic comment row that opens the adapter's delete dialog for comments by
 * the current user, passing the comment id and row position.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.entity.TopicComment;

class CommentLongClickListener2 implements View.OnLongClickListener {
    final TopicCommentAdapter adapter;
    final TopicComment comment;
    final int position;

    CommentLongClickListener2(TopicCommentAdapter adapter, TopicComment comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        // A uid of 0 is rejected first, so a comment with no author never matches, even if the
        // stored user id is also 0.
        if (comment.getUid() != 0 && AppPrefs.getUserId() == comment.getUid()) {
            String id = comment.getId();
            adapter.showDeleteDialog(id,position);
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
