/*
 * Third-party auth callback for the login screen. On success it builds a third-login request from
 * the returned open id and union id, saves those ids and the login type in the app preferences,
 * and sends the request with the activity's handler. An error and a cancel both show the same
 * short toast.
 */
package com.lanmemex.android.health.ui;

import android.widget.Toast;

import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.entity.pojo.ThirdLoginPojo;
import com.lanmemex.android.health.task.ThirdLoginTask;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class ThirdLoginAuthListener implements UMAuthListener {
    final LoginActivity activity;

    ThirdLoginAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        String uid = data.get("uid");
        String openid = data.get("openid");
        String unionid = data.get("unionid");
        String access_token = data.get("access_token");
        String refresh_token = data.get("refresh_token");
        String expires_in = data.get("expires_in");
        String name = data.get("name");
        String gender = data.get("gender");
        String iconurl = data.get("iconurl");
        // The password is set to an empty string and the terminal identifier to the fixed value
        // "61"; the open id type comes from the activity's loginType.
        ThirdLoginPojo pojo = new ThirdLoginPojo();
        pojo.setOpenId(openid);
        pojo.setOpenIdType(this.activity.loginType);
        pojo.setPassword("");
        pojo.setTerminalIdentify("61");
        pojo.setUnionId(unionid);
        // The ids are saved before the request is sent, so they stay in preferences whatever the
        // request's outcome.
        AppPrefs.setOpenid(openid);
        AppPrefs.setUnionId(unionid);
        AppPrefs.setOpenidType(this.activity.loginType);
        new ThirdLoginTask(this.activity, this.activity.handler, pojo).request();
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        // Duration 0 is Toast.LENGTH_SHORT; the application context is used for the toast.
        Toast.makeText(this.activity.getApplicationContext(), "取消登录", 0).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        Toast.makeText(this.activity.getApplicationContext(), "取消登录", 0).show();
    }
}
