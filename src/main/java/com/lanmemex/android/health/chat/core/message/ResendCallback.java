/*
 * Turns either resend result into a null notification on ChatConnection, which signals a refresh.
 * The error code, description and returned message are ignored.
 */
package com.lanmemex.android.health.chat.core.message;

import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;
import com.lanmemex.android.health.chat.core.manager.ChatConnection;

/**
 * 重发结果：刷新聊天界面
 */
class ResendCallback implements TIMValueCallBack<TIMMessage> {

    @Override
    public void onError(int code, String desc) {
        ChatConnection.getInstance().onNewMessage(null);
    }

    @Override
    public void onSuccess(TIMMessage message) {
        ChatConnection.getInstance().onNewMessage(null);
    }
}
