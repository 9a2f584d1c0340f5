/*
 * Static hook that forwards a single init call to the ChatConnection singleton, which
 * ChatConversation observes.
 */
package com.lanmemex.android.health.chat.presenter.conversation;

import com.lanmemex.android.health.chat.core.manager.ChatConnection;

/**
 * 登录成功后接收会话消息
 */
public class ImConversationManager {

    public static void init() {
        ChatConnection.getInstance().init();
    }
}
