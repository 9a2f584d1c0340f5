/*
 * Checks the invite code on the registration screen as the user types, using RegisterActivity's
 * yqmTip view and handler. An empty field hides the tip because the code is optional. Six or more
 * digits send the code to the server, and the answer arrives through the activity's handler.
 * Anything else shows the tip at once.
 */
package com.lanmemex.android.health.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.lanmemex.android.health.task.CheckInviteCodeTask;

/**
 * 注册 - 邀请码输入校验，合法性由服务器判断(结果在10099/10100中处理)
 */
class RegisterYqmWatcher implements TextWatcher {

    final RegisterActivity activity;

    RegisterYqmWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        String yqm = s.toString();
        // An empty field counts as valid and no server check is made.
        if (TextUtils.isEmpty(yqm)) {
            // 邀请码可不填
            activity.yqmTip.setVisibility(View.GONE);
        } else if (yqm.length() >= 6 && TextUtils.isDigitsOnly(yqm)) {
            // Each edit that leaves six or more digits starts its own check. Typing "1234567"
            // sends one check for "123456" and another for "1234567". The tip is left unchanged
            // here until the answer arrives.
            new CheckInviteCodeTask(activity.handler, yqm).execute();
        } else {
            // Text shorter than six characters or holding any non-digit, such as "12a456", shows
            // the tip without asking the server.
            activity.yqmTip.setVisibility(View.VISIBLE);
        }
    }
}
