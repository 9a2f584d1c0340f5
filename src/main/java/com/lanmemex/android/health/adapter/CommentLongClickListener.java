/*
 * Long-click handler for a reply row: when the signed-in user's id equals the reply's uid, it asks
 * the owning ReplyAdapter to show its delete dialog for that reply's id and list position.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.entity.replyList;
import com.lanmemex.android.health.prefs.AppPrefs;

class CommentLongClickListener implements View.OnLongClickListener {
    final replyList reply;
    final int position;
    final ReplyAdapter adapter;

    CommentLongClickListener(ReplyAdapter adapter, replyList reply, int position) {
        this.adapter = adapter;
        this.reply = reply;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {

        if (AppPrefs.getUserId() == reply.getUid()) {
            String id = reply.getId();
            adapter.showDeleteDialog(id, position);
        }
        // Returning false leaves the long click unconsumed, so other long-click handling can still
        // run.
        return false;
    }
}
