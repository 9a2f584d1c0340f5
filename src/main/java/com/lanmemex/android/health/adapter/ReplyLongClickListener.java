/*
 * Lets a reply's author delete it by long press. When the reply's uid is non-zero and equals the
 * stored user id, the adapter is asked to confirm deleting that reply at its position.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.entity.replyList;

class ReplyLongClickListener implements View.OnLongClickListener {
    final ReplyAdapter2 adapter;
    final replyList reply;
    final int position;

    ReplyLongClickListener(ReplyAdapter2 adapter, replyList reply, int position) {
        this.adapter = adapter;
        this.reply = reply;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        // only the author of a reply may delete it
        if (reply.getUid() != 0
                && AppPrefs.getUserId() == reply.getUid()) {
            final String replyId = reply.getId();
            adapter.confirmDelete(replyId, position);
        }
        // Returning false leaves the long click unconsumed, so the view's normal long-press
        // handling may still run.
        return false;
    }
}
