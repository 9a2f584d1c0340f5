/*
 * Send result handler bound to the conversation and the message it sent. On failure the view gets
 * the SDK's code and description with that original message. On success only a null refresh is
 * broadcast, and the message returned by the SDK is ignored.
 */
package com.lanmemex.android.health.chat.presentation.presenter;

import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;
import com.lanmemex.android.health.chat.core.manager.ChatConnection;

/**
 * 发送结果：失败时告诉聊天界面，成功时刷新
 */
class ChatSendCallback implements TIMValueCallBack<TIMMessage> {
    final ChatConversation conversation;
    final TIMMessage message;

    ChatSendCallback(ChatConversation conversation, TIMMessage message) {
        this.conversation = conversation;
        this.message = message;
    }

    @Override
    public void onError(int code, String desc) {
        conversation.view.onSendError(code, desc, message);
    }

    @Override
    public void onSuccess(TIMMessage msg) {
        ChatConnection.getInstance().onNewMessage(null);
    }
}
