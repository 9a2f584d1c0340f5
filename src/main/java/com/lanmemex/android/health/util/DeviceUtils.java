/*
 * Opens a vendor's auto-start management screen or the battery-optimization settings, depending on
 * the manufacturer and the API level. Each path tries a specific intent through start, which
 * checks that some activity resolves it. When nothing resolves, the code falls back to the app's
 * details page in system settings.
 */
package com.lanmemex.android.health.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 机型相关：自启动、省电设置页面
 */
public class DeviceUtils {

    /**
     * 手机厂商，如 HUAWEI、vivo、Xiaomi、OPPO、samsung
     */
    public static String getBrand() {
        // Build.MANUFACTURER is compared below with exact case-sensitive strings, so a differently
        // cased value falls through to the app details page.
        return Build.MANUFACTURER;
    }

    /**
     * 打开自启动管理页面，找不到时打开应用详情
     */
    public static void openAutoStartSettings(Activity activity) {
        ComponentName component = null;
        String brand = getBrand();
        // Each branch names a component in that vendor's system app; other manufacturers leave
        // component null and go straight to the app details page.
        if ("HUAWEI".equals(brand)) {
            component = new ComponentName("com.huawei.systemmanager",
                    "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        } else if ("vivo".equals(brand)) {
            component = new ComponentName("com.iqoo.secure",
                    "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager");
        } else if ("Xiaomi".equals(brand)) {
            component = new ComponentName("com.miui.securitycenter",
                    "com.miui.permcenter.autostart.AutoStartManagementActivity");
        } else if ("OPPO".equals(brand)) {
            component = new ComponentName("com.coloros.safecenter",
                    "com.coloros.safecenter.startupapp.StartupAppListActivity");
        } else if ("samsung".equals(brand)) {
            component = new ComponentName("com.samsung.android.sm",
                    "com.samsung.android.sm.app.dashboard.SmartManagerDashBoardActivity");
        }
        if (component != null) {
            Intent intent = new Intent();
            intent.setComponent(component);
            // If the vendor component is missing on this device, start returns false and the code
            // falls back below.
            if (start(activity, intent)) {
                return;
            }
        }
        openAppDetails(activity);
    }

    /**
     * 打开电池优化（后台运行）设置页面，找不到时打开应用详情
     */
    public static void openPowerSettings(Activity activity) {
        // ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS exists from API 23; below that, and when
        // nothing resolves it, the app details page opens instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && start(activity, new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))) {
            return;
        }
        openAppDetails(activity);
    }

    private static void openAppDetails(Activity activity) {
        // The return value is ignored, so if even this page does not resolve, nothing is opened.
        start(activity, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    private static boolean start(Activity activity, Intent intent) {
        // Resolving first avoids the ActivityNotFoundException that startActivity throws for an
        // intent nothing handles.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }
}
