/*
 * Wraps a single TIMMessage; both getters return the same field.
 */
package com.lanmemex.android.health.chat.model.message;

import com.tencent.TIMMessage;

/**
 * 聊天消息：持有一条IM消息
 */
public class ChatMessage {
    protected TIMMessage message;

    public TIMMessage getMessage() {
        return message;
    }

    public TIMMessage getTimMessage() {
        return message;
    }
}
