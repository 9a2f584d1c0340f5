/*
 * Stand-in for com.umeng.socialize.PlatformConfig (Umeng share SDK): the app ids of the share/login platforms.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {

    public interface Platform {
    }

    private static class APPIDPlatform implements Platform {
        final String appId;
        final String appKey;

        APPIDPlatform(String appId, String appKey) {
            this.appId = appId;
            this.appKey = appKey;
        }
    }

    private static final Map<SHARE_MEDIA, Platform> configs = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        configs.put(SHARE_MEDIA.WEIXIN, new APPIDPlatform(appId, appSecret));
        configs.put(SHARE_MEDIA.WEIXIN_CIRCLE, configs.get(SHARE_MEDIA.WEIXIN));
    }

    public static void setQQZone(String appId, String appKey) {
        configs.put(SHARE_MEDIA.QQ, new APPIDPlatform(appId, appKey));
        configs.put(SHARE_MEDIA.QZONE, configs.get(SHARE_MEDIA.QQ));
    }

    public static Platform getPlatform(SHARE_MEDIA platform) {
        return configs.get(platform);
    }
}
