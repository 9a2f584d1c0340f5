/*
 * Self-sent message with one text element built from a string.
 */
package com.lanmemex.android.health.chat.core.message;

/**
 * 由一段文字生成的文字消息
 */
public class CustomTextMessage extends AiChatMessageWrapper {

    public CustomTextMessage(String text) {
        addText(text);
    }
}
