/*
 * Callback for the Tencent IM login started by the main activity. On success it initialises the IM
 * session and conversation managers and then notifies the activity. On failure it picks a message
 * text from the error code and delivers it either as a toast or through the activity's UI handler.
 */
package com.lanmemex.android.health.ui;

import com.tencent.TIMCallBack;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.chat.model.session.ImSessionManager;
import com.lanmemex.android.health.chat.presenter.conversation.ImConversationManager;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.ToastUtil;

class MainTimLoginCallback implements com.tencent.TIMCallBack {
    final MainActivity activity;

    MainTimLoginCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String desc) {
        String errorMsg;
        // Codes 6200 and 6208 get their own string resources; any other code falls back to the
        // generic login-failed text.
        switch (code) {
            case 6200:
                errorMsg = this.activity.getString(R.string.login_error_timeout);
                break;
            case 6208:
                errorMsg = this.activity.getString(R.string.kick_logout);
                break;
            default:
                errorMsg = this.activity.getString(R.string.str_login_failed);
                break;
        }
        // With no handler set, the message is shown directly as a toast instead of being posted
        // with what code 1009.
        if (this.activity.uiHandler == null) {
            ToastUtil.showToast(errorMsg);
        } else {
            HandlerUtil.sendMessage(this.activity.uiHandler, 1009, errorMsg);
        }
    }

    @Override
    public void onSuccess() {
        // Both managers are initialised before onImLoginSuccess runs, so the activity sees them
        // ready in that call.
        ImSessionManager.init();
        ImConversationManager.init();
        this.activity.onImLoginSuccess();
    }
}
