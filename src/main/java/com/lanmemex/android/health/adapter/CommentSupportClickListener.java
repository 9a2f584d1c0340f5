/*
 * Click handler for a comment's support button. It sends logged-out users to login and ignores
 * comments already supported. Otherwise it posts message code 10078 with the comment to the
 * adapter's handler, which does the work.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.entity.TopicComment;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.ImageLoaderUtil;

class CommentSupportClickListener implements View.OnClickListener {
    final TopicCommentAdapter adapter;
    final TopicComment comment;

    CommentSupportClickListener(TopicCommentAdapter adapter, TopicComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        if (!ImageLoaderUtil.isLoggedIn()) {
            adapter.gotoLogin();
            return;
        }
        if (comment.isSupport())
            return;
        HandlerUtil.sendMessage(adapter.handler, 10078, comment);
    }
}
