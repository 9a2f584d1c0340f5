/*
 * Deletes one chat message picked from the message menu: the message deletes itself, the entry at
 * the stored list position is removed from ChatActivity's messages, and the adapter redraws.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.chat.core.message.ChatMessage2;
import com.lanmemex.android.health.ui.view.MessageMenuDialog;

class MessageDeleteConfirmListener implements View.OnClickListener {
    final ChatActivity activity;
    final MessageMenuDialog dialog;
    final ChatMessage2 message;
    final int position;

    MessageDeleteConfirmListener(ChatActivity activity, MessageMenuDialog dialog, ChatMessage2 message, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.message = message;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        message.delete();
        // Removal is by index, so the position captured when the menu opened must still point at
        // this message.
        activity.messages.remove(position);
        activity.messageAdapter.notifyDataSetChanged();
    }
}
