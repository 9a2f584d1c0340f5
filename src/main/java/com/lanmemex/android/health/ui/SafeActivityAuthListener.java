/*
 * Receives the result of a third-party account authorization and turns a successful one into a
 * bind request for the current user.
 */
package com.lanmemex.android.health.ui;

import android.widget.Toast;

import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.entity.pojo.NewThirdLoginPojo;
import com.lanmemex.android.health.task.BindThirdLoginRequest;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class SafeActivityAuthListener implements UMAuthListener {
    final SafeActivity activity;

    SafeActivityAuthListener(SafeActivity safeActivity) {
        this.activity = safeActivity;
    }

    public void onStart(SHARE_MEDIA share_media) {
    }

    /**
     * Missing keys give null from the map, and only openid and unionid reach the pojo and the
     * prefs, tagged with the activity's loginPlatform.
     */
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
        NewThirdLoginPojo pojo = new NewThirdLoginPojo();
        pojo.setOpenid(openid);
        pojo.setType(this.activity.loginPlatform);
        pojo.setUnionid(unionid);
        // The ids and platform type are written to prefs before the bind request is sent, so they
        // are stored whatever that request's outcome, which comes back through the activity's
        // handler.
        AppPrefs.setOpenid(openid);
        AppPrefs.setUnionId(unionid);
        AppPrefs.setOpenidType(this.activity.loginPlatform);
        new BindThirdLoginRequest(this.activity, this.activity.handler, pojo).request();
    }

    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        // Error and cancel show the same short toast (duration 0 is LENGTH_SHORT) and send no
        // request.
        Toast.makeText(this.activity.getApplicationContext(), "取消绑定", 0).show();
    }

    public void onCancel(SHARE_MEDIA platform, int action) {
        Toast.makeText(this.activity.getApplicationContext(), "取消绑定", 0).show();
    }
}
