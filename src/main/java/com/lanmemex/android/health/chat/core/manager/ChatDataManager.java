package com.lanmemex.android.health.chat.core.manager;

/**
 * IM消息中心(注册后登录时使用的名字)，同ChatConnection
 */
public class ChatDataManager extends ChatConnection {
}
