/*
 * Revokes a chat message from the message menu: the dialog closes, the message object is removed
 * from ChatActivity's list, and the conversation is asked to revoke the underlying message.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.chat.core.message.ChatMessage2;
import com.lanmemex.android.health.ui.view.MessageMenuDialog;

class MessageRemoveListener implements View.OnClickListener {
    final ChatActivity activity;
    final MessageMenuDialog dialog;
    final ChatMessage2 message;

    MessageRemoveListener(ChatActivity activity, MessageMenuDialog dialog, ChatMessage2 message) {
        this.activity = activity;
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.messages.remove(message);
        activity.conversation.revokeMessage(message.getMessage());
    }
}
