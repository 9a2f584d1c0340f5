/*
 * Static hook that forwards a single init call to the ChatContactManager singleton.
 */
package com.lanmemex.android.health.chat.model.session;

import com.lanmemex.android.health.chat.core.manager.ChatContactManager;

/**
 * 登录成功后开始医生消息提醒
 */
public class ImSessionManager {

    public static void init() {
        ChatContactManager.getInstance().init();
    }
}
