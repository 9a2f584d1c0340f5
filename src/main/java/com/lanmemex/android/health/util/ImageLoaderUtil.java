/*
 * Static helpers grouped by section: Universal Image Loader and Fresco display, login checks
 * backed by AppPrefs, app-wide refresh broadcasts, navigation to activities and system settings,
 * input checks, a click throttle, and decimal arithmetic done with BigDecimal. Image calls set up
 * the loader on first use through prepare and the application from RKApplication.app(). The click
 * throttle keeps one static timestamp shared by all callers.
 */
package com.lanmemex.android.health.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.ui.MainActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 图片加载（universal-image-loader）以及登录状态、界面刷新广播、金额计算等通用方法
 */
public class ImageLoaderUtil {

    /**
     * The request code the calling activity sees in onActivityResult after the overlay-permission
     * screen.
     */
    private static final int REQUEST_OVERLAY_PERMISSION = 101;
    private static final long FAST_CLICK_INTERVAL = 1000;
    /**
     * Static, so the one-second window is shared across every screen that calls isFastClick.
     */
    private static long lastClickTime;

    // ---------------- 图片加载 ----------------

    /**
     * 初始化图片加载器
     */
    public static void prepare(Context context) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Checking isInited keeps repeated calls from initialising the singleton twice.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    private static ImageLoader getImageLoader() {
        // Initialising here lazily means callers of the display methods need not call prepare
        // first.
        prepare(RKApplication.app());
        return ImageLoader.getInstance();
    }

    public static void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
        getImageLoader().displayImage(uri, imageView, options);
    }

    public static void displayImage(String uri, ImageView imageView, DisplayImageOptions options,
                                    ImageLoadingListener listener) {
        getImageLoader().displayImage(uri, imageView, options, listener);
    }

    public static void displayImage(String uri, ImageView imageView, ImageLoader imageLoader,
                                    DisplayImageOptions options) {
        // This sets up the shared singleton, which is not necessarily the loader passed in.
        prepare(RKApplication.app());
        imageLoader.displayImage(uri, imageView, options);
    }

    /**
     * 显示资源图片（动图）
     */
    public static void displayResource(SimpleDraweeView view, int resId) {
        view.setImageURI(Uri.parse("res://" + view.getContext().getPackageName() + "/" + resId));
    }

    /**
     * 释放图片加载器占用的内存
     */
    public static void releaseImageLoader() {
        // Skipped when the loader was never set up, so releasing never triggers setup.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().clearMemoryCache();
        }
    }

    // ---------------- 登录状态 ----------------

    public static boolean isLoggedIn() {
        // Both a non-zero user id and a non-empty token are required.
        return AppPrefs.getUserId() != 0 && !TextUtils.isEmpty(AppPrefs.getUserToken());
    }

    public static boolean isMale() {
        // Any value other than "女", including null or empty, counts as male.
        return !"女".equals(AppPrefs.getSex());
    }

    /**
     * 清除登录信息
     */
    public static void clearLoginInfo() {
        AppPrefs.clearAll();
    }

    // ---------------- 界面刷新广播 ----------------

    /**
     * 登录状态改变
     */
    public static void updateLoginState(Context context) {
        sendBroadcast(context, "action.login_changed");
    }

    /**
     * 健康数据更新
     */
    public static void refreshHealthData(Context context) {
        sendBroadcast(context, "action.update_jksj");
    }

    /**
     * 健康管理（计划）更新
     */
    public static void refresh(Context context) {
        sendBroadcast(context, "action.update_jkgl");
    }

    /**
     * 用药提醒更新
     */
    public static void updateReminders(Context context) {
        sendBroadcast(context, "action.update_yytx");
    }

    /**
     * An implicit broadcast with only an action, received by any receiver registered for that
     * action string; a null context sends nothing.
     */
    private static void sendBroadcast(Context context, String action) {
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction(action);
            context.sendBroadcast(intent);
        }
    }

    // ---------------- 页面跳转 ----------------

    public static void startMainActivity() {
        Intent intent = new Intent(RKApplication.app(), MainActivity.class);
        // NEW_TASK is needed because the start comes from the application context; CLEAR_TOP
        // finishes activities above an existing MainActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        RKApplication.app().startActivity(intent);
    }

    /**
     * 打开本应用的设置页面（授予权限）
     */
    public static void openPrivacyPolicy(Activity activity) {
        // Opens the app's details page in system settings, where the user can grant permissions.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * 申请悬浮窗权限
     */
    public static void requestOverlayPermission(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        // The result comes back to this activity with request code 101.
        activity.startActivityForResult(intent, REQUEST_OVERLAY_PERMISSION);
    }

    /**
     * 重新启动应用
     */
    public static void restartPackage(String packageName) {
        Context context = RKApplication.app();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // CLEAR_TASK with NEW_TASK starts the package's launcher activity in a fresh task,
            // clearing the old one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        } else {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // With no launch intent, the fallback asks the system to kill that package's
            // background processes.
            manager.killBackgroundProcesses(packageName);
        }
    }

    // ---------------- 校验 ----------------

    public static boolean isPhoneNumber(String phone) {
        // Eleven digits, starting with 1 and then 3 to 9: 13812345678 passes, 12812345678 fails.
        return !TextUtils.isEmpty(phone) && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 点击可以生效：距上次点击已满一秒（一秒内的重复点击返回 false）
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Returns true when at least 1000 ms have passed since the previous call; the first call
        // always passes because lastClickTime starts at 0.
        boolean fast = now - lastClickTime >= FAST_CLICK_INTERVAL;
        // The timestamp is updated even when the click is rejected, so taps at 0, 800 and 1600 ms
        // give true, false, false: each gap is measured from the previous tap.
        lastClickTime = now;
        return fast;
    }

    // ---------------- 计算与格式化 ----------------

    public static String formatPrice(double price) {
        // Always two decimals: 3.5 becomes "3.50".
        return new DecimalFormat("0.00").format(price);
    }

    /**
     * 四舍五入保留scale位小数
     */
    public static double round(double value, int scale) {
        // Going through Double.toString keeps the short decimal form, so 2.675 rounds HALF_UP to
        // 2.68 rather than carrying the binary value just below it.
        return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double add(double v1, double v2) {
        // Decimal addition avoids binary error: 0.1 + 0.2 gives 0.3, not 0.30000000000000004.
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double multiply(double value, int count) {
        return new BigDecimal(Double.toString(value)).multiply(new BigDecimal(count)).doubleValue();
    }

    /**
     * 运动消耗热量（千卡）= 体重（公斤）× 运动强度（千卡/公斤/小时）× 时间（小时）
     */
    public static double calculateEnergy(float weight, String laborIntensity, int minutes) {
        if (TextUtils.isEmpty(laborIntensity)) {
            return 0;
        }
        // The intensity string must parse as a number, otherwise parseDouble throws; 60 kg at 4
        // for 30 minutes gives 60 × 4 × 30 / 60 = 120.
        return weight * Double.parseDouble(laborIntensity.trim()) * minutes / 60.0;
    }

    /**
     * 问诊状态：1问诊中 2已结束 3已出评估结论（待评价/已评价）
     */
    public static String getTopicStatusText(int status, int isEvaluate) {
        switch (status) {
            case 1:
                return "问诊中";
            case 2:
                return "已结束";
            case 3:
                // isEvaluate 0 means not yet rated; any other value shows as rated.
                return isEvaluate == 0 ? "去评价" : "已评价";
            default:
                // An unknown status gives an empty label.
                return "";
        }
    }

    /**
     * 关键字高亮
     *
     * @param colorRes 高亮颜色资源
     * @param all      是否高亮所有出现的位置
     */
    public static CharSequence highlightText(int colorRes, String text, String keyword, boolean all) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            // When text or keyword is empty the plain text is returned unchanged, not a spannable.
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        int color = RKApplication.app().getResources().getColor(colorRes);
        int index = text.indexOf(keyword);
        while (index >= 0) {
            // Each match gets a new span object, since setting the same span object again would
            // move it instead of adding a second one.
            spannable.setSpan(new ForegroundColorSpan(color), index, index + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!all) {
                break;
            }
            // The search resumes after the end of the match, so overlaps are skipped: keyword "aa"
            // in "aaa" highlights only index 0.
            index = text.indexOf(keyword, index + keyword.length());
        }
        return spannable;
    }
}
