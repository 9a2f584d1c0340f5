/*
 * TIMCallBack that reports a login's outcome to BindingActivity's handler. On success it
 * initializes the session and conversation managers, then sends 1008; on error it sends 1009 with
 * a string chosen from the error code.
 */
package com.lanmemex.android.health.ui;

import com.tencent.TIMCallBack;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.chat.presenter.conversation.ImConversationManager;
import com.lanmemex.android.health.chat.model.session.ImSessionManager;
import com.lanmemex.android.health.util.HandlerUtil;

class BindingTimListener implements TIMCallBack {
    final BindingActivity activity;

     BindingTimListener(BindingActivity bindingActivity) {
        this.activity = bindingActivity;
    }

    @Override
    public void onError(int i, String s) {
        String msg;
        // Codes 6200 and 6208 get their own strings; any other code falls back to
        // str_login_failed.
        switch (i) {
            case 6200:
                msg = activity.getString(R.string.login_error_timeout);
                break;
            case 6208:
                msg = activity.getString(R.string.kick_logout);
                break;
            default:
                msg = activity.getString(R.string.str_login_failed);
                break;
        }
        HandlerUtil.sendMessage(activity.handler, 1009, msg);
    }

    @Override
    public void onSuccess() {
        ImSessionManager.init();
        ImConversationManager.init();
        HandlerUtil.sendMessage(activity.handler, 1008);
    }
}
