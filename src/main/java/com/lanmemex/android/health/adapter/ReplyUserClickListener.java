/*
 * Opens the profile of a reply's author from the reply list, using the adapter's context. It
 * starts UserCenterActivity with the reply's uid as entity_key when ImageLoaderUtil.isLoggedIn()
 * is true, and LoginActivity otherwise.
 */
package com.lanmemex.android.health.adapter;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.entity.replyList;
import com.lanmemex.android.health.ui.LoginActivity;
import com.lanmemex.android.health.ui.UserCenterActivity;
import com.lanmemex.android.health.util.ImageLoaderUtil;

class ReplyUserClickListener implements View.OnClickListener {
    final ReplyAdapter2 adapter;
    final replyList reply;

    ReplyUserClickListener(ReplyAdapter2 adapter, replyList reply) {
        this.adapter = adapter;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        if (ImageLoaderUtil.isLoggedIn()) {
            Intent intent = new Intent(adapter.context, UserCenterActivity.class);
            intent.putExtra("entity_key", reply.getUid());
            // Unlike the like-user list, no transition animation is set for this launch.
            adapter.context.startActivity(intent);
        } else {
            Intent intent = new Intent(adapter.context, LoginActivity.class);
            adapter.context.startActivity(intent);
        }
    }
}
