/*
 * Contract the chat screen implements. ChatConversation and its callbacks push received, loaded
 * and failed messages into it. ChatInput calls its send-text, typing, picker and voice recording
 * methods in response to buttons and text changes.
 */
package com.lanmemex.android.health.chat.presentation.view;

import com.tencent.TIMMessage;
import com.lanmemex.android.health.chat.core.message.SystemMessage;

import java.util.List;

/**
 * 聊天界面：显示消息，响应输入栏的操作
 */
public interface ChatInputListener {

    /**
     * 显示新消息，为null时只刷新
     */
    void onMessageReceived(TIMMessage message);

    /**
     * 显示加载的历史消息(新的在前)
     */
    void onHistoryLoaded(List<TIMMessage> messages);

    void loadHistory(TIMMessage last);

    void clearMessages();

    void onSendError(int code, String desc, TIMMessage message);

    void sendText();

    void sendCustomText(String data);

    void sendSystemMessage(SystemMessage.ChatMessageType type, String text);

    void sendTyping();

    void onTypingEnd();

    void openGallery();

    void openCamera();

    void openFilePicker();

    void startVoiceRecording();

    void stopVoiceRecording();
}
