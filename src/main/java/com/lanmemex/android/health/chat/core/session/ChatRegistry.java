package com.lanmemex.android.health.chat.core.session;

import com.lanmemex.android.health.chat.presenter.conversation.ImConversationManager;

/**
 * 启动时登记会话消息的接收(应用启动时使用的名字)，同ImConversationManager
 */
public class ChatRegistry extends ImConversationManager {
}
