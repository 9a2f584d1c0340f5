/*
 * Stand-in for com.umeng.socialize.UMShareAPI (Umeng share SDK): third-party login. No platform app (WeChat, QQ,
 * Weibo) is installed here: isInstall answers false and every login, profile or logout request answers
 * "not installed" (error 2008).
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.qq.handler.UmengQQHandler;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.handler.UMSSOHandler;
import com.umeng.weixin.handler.UmengWXHandler;

public class UMShareAPI {

    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onError(platform, 2, new Throwable("错误码：2008 错误信息：没有安装应用"));
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onError(platform, 0, new Throwable("错误码：2008 错误信息：没有安装应用"));
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onError(platform, 1, new Throwable("错误码：2008 错误信息：没有安装应用"));
    }

    /**
     * Always false here; the SDK checks whether the platform app is installed on the device.
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public UMSSOHandler getHandler(SHARE_MEDIA platform) {
        if (platform == SHARE_MEDIA.WEIXIN) {
            return new UmengWXHandler();
        } else if (platform == SHARE_MEDIA.QQ) {
            return new UmengQQHandler();
        }
        return new UMSSOHandler(platform);
    }

    /**
     * Does nothing here; the SDK hands the result on to the platform's login or share handler.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
