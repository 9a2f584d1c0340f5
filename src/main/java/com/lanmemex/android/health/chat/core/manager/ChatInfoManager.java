package com.lanmemex.android.health.chat.core.manager;

/**
 * 医生消息提醒(注册后登录时使用的名字)，同ChatContactManager
 */
public class ChatInfoManager extends ChatContactManager {
}
