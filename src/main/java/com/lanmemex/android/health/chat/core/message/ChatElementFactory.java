package com.lanmemex.android.health.chat.core.message;

import com.tencent.TIMMessage;

/**
 * 按消息的第一个元素生成对应的聊天消息
 */
public class ChatElementFactory {

    public static ChatMessage2 createMessage(TIMMessage message) {
        switch (message.getElement(0).getType()) {
            case Text:
            case Face:
                return new AiChatMessageWrapper(message);
            case Image:
                return new ImageMessage(message);
            case Sound:
                return new VoiceMessage(message);
            case File:
                return new FileMessage(message);
            case Custom:
                return new SystemMessage(message);
            default:
                return null;
        }
    }
}
