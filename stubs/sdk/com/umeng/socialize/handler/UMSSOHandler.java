/*
 * Stand-in for com.umeng.socialize.handler.UMSSOHandler (Umeng share SDK): a platform's login handler. No platform
 * app (WeChat, QQ, Weibo) is installed here, so authorising answers "not installed" (error 2008).
 */
package com.umeng.socialize.handler;

import android.content.Context;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMSSOHandler {

    private final SHARE_MEDIA platform;

    public UMSSOHandler(SHARE_MEDIA platform) {
        this.platform = platform;
    }

    public void onCreate(Context context, PlatformConfig.Platform config) {
    }

    public void authorize(UMAuthListener listener) {
        listener.onError(platform, 0, new Throwable("错误码：2008 错误信息：没有安装应用"));
    }
}
