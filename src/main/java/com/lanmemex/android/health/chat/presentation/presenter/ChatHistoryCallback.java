/*
 * Receives one page of history for a ChatConversation. It clears the conversation's loading flag
 * on success and on error, and hands the messages to the view only on success.
 */
package com.lanmemex.android.health.chat.presentation.presenter;

import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import java.util.List;

/**
 * 历史消息加载结果
 */
class ChatHistoryCallback implements TIMValueCallBack<List<TIMMessage>> {
    final ChatConversation conversation;

    ChatHistoryCallback(ChatConversation conversation) {
        this.conversation = conversation;
    }

    @Override
    public void onError(int code, String desc) {
        conversation.loading = false;
    }

    @Override
    public void onSuccess(List<TIMMessage> messages) {
        conversation.loading = false;
        conversation.view.onHistoryLoaded(messages);
    }
}
