/*
 * Callback for removing a third-party authorization through the UMeng social SDK; it only logs
 * completion and errors, and ignores start and cancel.
 */
package com.lanmemex.android.health.util;

import android.util.Log;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 注销第三方授权的回调，只记录结果
 */
class DeleteOauthListener implements UMAuthListener {

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        Log.i("ShareUtil", "deleteOauth complete: " + platform);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        // Passing the throwable logs the full stack trace under the same tag as the success
        // message.
        Log.e("ShareUtil", "deleteOauth error: " + platform, t);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
    }
}
