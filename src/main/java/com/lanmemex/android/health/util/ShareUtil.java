/*
 * Wraps the Umeng social SDK for WeChat and QQ login, user-info lookup, install checks and
 * web-link sharing. initPlatformConfig registers the platform keys that loginWeixin and loginQq
 * later read back through PlatformConfig.getPlatform, so it must run before either login. Every
 * share method funnels into buildShareAction, which builds one UMWeb card and attaches a
 * ShareResultListener carrying the record id and type. The action is then fired at once.
 */
package com.lanmemex.android.health.util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.lanmemex.android.health.R;
import com.umeng.qq.handler.UmengQQHandler;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.weixin.handler.UmengWXHandler;

public class ShareUtil {
    /**
     * Mode values handed to buildShareAction as shareMode. shareToSina passes MODE_SINA, while the
     * other share methods pass literal numbers.
     */
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTI = 2;
    public static final int MODE_SINA = 3;

    public static final String WEIXIN_APP_ID = "WEIXIN_APP_ID_PLACEHOLDER";
    public static final String WEIXIN_APP_ID_ALT = "WEIXIN_APP_ID_ALT_PLACEHOLDER";

    /**
     * 初始化各种配置信息
     */
    public static void initPlatformConfig() {
        //微信
        PlatformConfig.setWeixin(WEIXIN_APP_ID, "WEIXIN_APP_SECRET_PLACEHOLDER");
        //qq
        PlatformConfig.setQQZone("QQ_APP_ID_PLACEHOLDER", "QQ_APP_KEY_PLACEHOLDER");
    }

    /**
     * Turns on the SDK option that requires authorization when user info is fetched, then installs
     * the config on the UMShareAPI instance for the application. Call it before getQqUserInfo or
     * getWeixinUserInfo.
     */
    public static void initShareConfig(Application application) {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(application).setShareConfig(config);
    }

    /**
     * 通过qq登录获取用户个人信息
     *
     * @param context      activity
     * @param authListener 监听回调
     */
    public static void getQqUserInfo(Activity context, UMAuthListener authListener) {
        getUserInfo(context, SHARE_MEDIA.QQ, authListener);
    }

    /**
     * 通过微信登录获取用户个人信息
     *
     * @param context      activity
     * @param authListener 监听回调
     */
    public static void getWeixinUserInfo(Activity context, UMAuthListener authListener) {
        getUserInfo(context, SHARE_MEDIA.WEIXIN, authListener);
    }

    /**
     * Shared body of the two user-info methods. The SDK delivers the profile, failure or cancel to
     * authListener rather than returning it.
     */
    private static void getUserInfo(Activity context, SHARE_MEDIA platform, UMAuthListener authListener) {
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        umShareAPI.getPlatformInfo(context, platform, authListener);
    }

    /**
     * Must be called from the host activity's onActivityResult with unchanged arguments, so the
     * SDK can complete auth and share flows launched from that activity.
     */
    public static void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    public static boolean isWeixinInstalled(Activity context) {
        return isInstalled(context, SHARE_MEDIA.WEIXIN);
    }

    public static boolean isQqInstalled(Activity context) {
        return isInstalled(context, SHARE_MEDIA.QQ);
    }

    private static boolean isInstalled(Activity context, SHARE_MEDIA platform) {
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        return umShareAPI.isInstall(context, platform);
    }

    /**
     * 注销微信登录
     */
    public static void logoutWeixin(Activity context) {
        UMShareAPI mShareAPI = UMShareAPI.get(context);
        mShareAPI.deleteOauth(context, SHARE_MEDIA.WEIXIN, new DeleteOauthListener());
    }

    /**
     * weixin登录
     */
    public static void loginWeixin(Activity context, UMAuthListener authListener) {
        // Clears any stored WeChat authorization first, so authorize below starts with no stored
        // grant.
        logoutWeixin(context);

        // Drives the WeChat handler directly. onCreate hands it the config registered by
        // initPlatformConfig, and the cast assumes the SDK returns an UmengWXHandler for WEIXIN.
        UmengWXHandler umengWXHandler = (UmengWXHandler)UMShareAPI.get(context).getHandler(SHARE_MEDIA.WEIXIN);
        umengWXHandler.onCreate(context, PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN));
        umengWXHandler.authorize(authListener);
    }

    public static void loginQq(Activity context, UMAuthListener authListener) {
        // Uses the same handler sequence as loginWeixin, but does not delete the previous QQ
        // authorization first.
        UmengQQHandler umengQQHandler = (UmengQQHandler)UMShareAPI.get(context).getHandler(SHARE_MEDIA.QQ);
        umengQQHandler.onCreate(context, PlatformConfig.getPlatform(SHARE_MEDIA.QQ));
        umengQQHandler.authorize(authListener);
    }

    private static void doOauthVerify2(Activity context, final SHARE_MEDIA platform, UMAuthListener authListener) {
        UMShareAPI.get(context).doOauthVerify(context, platform, authListener);
    }

    /**
     * Sina shares pass id -1 and an empty type, and these values end up in the success record sent
     * by ShareResultListener.
     */
    public static void shareToSina(Activity activity, String url, String sourceUrl, String shareText, String content, String sharePic, String title) {
        ShareAction shareAction = buildShareAction(activity, SHARE_MEDIA.SINA, url,
                MODE_SINA, sourceUrl, shareText, content, sharePic, title, -1, "");
        shareAction.share();
    }

    public static void shareToQzone(Activity activity, String url, String sourceUrl, String shareText, String content, String sharePic, String title, int id, String type) {
        // Passes the caller's id and type through, so a successful Qzone share is recorded against
        // them.
        ShareAction shareAction = buildShareAction(activity, SHARE_MEDIA.QZONE, url,
                5, sourceUrl, shareText, content, sharePic, title, id, type);
        shareAction.share();
    }

    public static void shareToQq(Activity activity, String url, String sourceUrl, String shareText, String content, String sharePic, String title, int id, String type) {
        ShareAction shareAction = buildShareAction(activity, SHARE_MEDIA.QQ, url,
                6, sourceUrl, shareText, content, sharePic, title, id, type);
        shareAction.share();
    }

    public static void shareToWeixin(Activity activity, String url, String sourceUrl, String shareText, String content, String sharePic, String title, int id, String type) {
        ShareAction shareAction = buildShareAction(activity, SHARE_MEDIA.WEIXIN, url,
                1, sourceUrl, shareText, content, sharePic, title, id, type);
        shareAction.share();
    }

    public static void shareToWeixinCircle(Activity activity, String url, String sourceUrl, String shareText, String content, String sharePic, String title, int id, String type) {
        ShareAction shareAction = buildShareAction(activity, SHARE_MEDIA.WEIXIN_CIRCLE, url,
                2, sourceUrl, shareText, content, sharePic, title, id, type);
        shareAction.share();
    }

    /**
     * @param context        activity
     * @param platform       Share_Meida枚举类,如SHARE_MEDIA.WEIXIN_CIRCLE
     * @param shareUrl       分享的url
     * @param shareMode      分享的方式(未使用)
     * @param content        分享的内容,为空时使用默认描述
     * @param sharePic       缩略图,可以是网络图片;如果没有就取本地图片为缩略图
     * @param title          分享的标题
     * @param shareSuccessId 分享成功后记录使用的id
     * @param type           分享成功后记录使用的类型
     */
    private static ShareAction buildShareAction(Activity context, final SHARE_MEDIA platform, String shareUrl, int shareMode,
                                                String sourceUrl, String shareText, String content, String sharePic, String title,
                                                int shareSuccessId, String type) {
        //分享的图片
        UMImage umImage = null;
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the bundled
        // share drawable. Otherwise sharePic is handed to UMImage as a string, such as a network
        // image address.
        if (TextUtils.isEmpty(sharePic)) {
            umImage = new UMImage(context, R.drawable.share);//本地文件
        } else {
            umImage = new UMImage(context, sharePic);
        }
        String targetUrl = shareUrl;

        String shareDesc = content;
        // A null or empty content gets the fixed promotional description, so the card always
        // carries one.
        if (TextUtils.isEmpty(shareDesc)) {
            shareDesc = "渗透生活点滴改善健康，量身定制的健康管理APP，行动起来！";
        }

        UMWeb umWeb = new UMWeb(targetUrl);
        umWeb.setTitle(title);
        umWeb.setThumb(umImage);
        umWeb.setDescription(shareDesc);

        // The return value of each setter is reassigned to keep the chained result. The action is
        // not fired here; the public share methods call share() on it.
        ShareAction action = new ShareAction(context);
        action = action.setPlatform(platform);
        action = action.withMedia(umWeb);
        // A new listener is made for each action, so each share reports success with its own type
        // and id.
        action = action.setCallback(new ShareResultListener(type, shareSuccessId));

        return action;
    }

}
