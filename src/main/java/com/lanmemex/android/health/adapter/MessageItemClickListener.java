/*
 * Opens DongTaiDetailActivity for a tapped message. The message's getBusId value is passed as the
 * "id" extra, and the activity is started from the adapter's context.
 */
package com.lanmemex.android.health.adapter;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.entity.NewMessage;
import com.lanmemex.android.health.ui.DongTaiDetailActivity;

class MessageItemClickListener implements View.OnClickListener {
    final MessageListAdapter adapter;
    final NewMessage item;

    MessageItemClickListener(MessageListAdapter parent, NewMessage item) {
        this.adapter = parent;
        this.item = item;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, DongTaiDetailActivity.class);
        intent.putExtra("id", this.item.getBusId());
        this.adapter.context.startActivity(intent);
    }
}
