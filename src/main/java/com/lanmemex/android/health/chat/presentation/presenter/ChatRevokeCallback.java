/*
 * Revoke result handler. Whether the revoke succeeds or fails, it posts a null message through
 * ChatConnection so observers refresh their display.
 */
package com.lanmemex.android.health.chat.presentation.presenter;

import com.tencent.TIMCallBack;
import com.lanmemex.android.health.chat.core.manager.ChatConnection;

/**
 * 撤回结果：刷新聊天界面
 */
class ChatRevokeCallback implements TIMCallBack {

    @Override
    public void onError(int code, String desc) {
        ChatConnection.getInstance().onNewMessage(null);
    }

    @Override
    public void onSuccess() {
        ChatConnection.getInstance().onNewMessage(null);
    }
}
