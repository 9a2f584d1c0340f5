/*
 * Starts a self-update download of the app's APK through the system DownloadManager. If the
 * platform download provider package is disabled, it shows a dialog instead of enqueueing.
 * downloadApk builds the destination file name with getApkFileName, which takes its version text
 * from getChannel and a fresh VersionInfo from getAppInfo. The enqueued download id is not kept,
 * so progress or completion cannot be queried from here.
 */
package com.lanmemex.android.health.task;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;

/**
 * App update download
 */
public class AppUpdateDownloader {
    public static String getApkFileName() {
        // The name embeds the version name; for example, a version name of 2.1 gives
        // health_2.1_.apk.
        return "health_"+getChannel()+"_.apk";
    }

    public static String getChannel() {
        VersionInfo version = getAppInfo();
        return version.getVersionName();
    }

    public static VersionInfo getAppInfo() {
        // Each call builds a new VersionInfo, and nothing is cached here.
        VersionInfo version = new VersionInfo();
        return version;
    }
    public static void downloadApk() {
        final int downloadStatus = RKApplication.app().getPackageManager()
                .getApplicationEnabledSetting("com.android.providers.downloads");
        // Any of the three disabled states counts as unavailable, and the dialog branch is taken
        // instead of handing a request to a provider that cannot run it.
        if (downloadStatus == PackageManager.COMPONENT_ENABLED_STATE_DISABLED || downloadStatus == PackageManager
                .COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED ||
                downloadStatus == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) {
            // The dialog is built on the application's current activity, because a dialog needs an
            // activity context rather than the application context.
            AlertDialog builder = new AlertDialog.Builder(RKApplication.app().currentActivity).setTitle("温馨提示")
                    .setMessage("系统下载管理器被禁止，需手动打开")
                    .setPositiveButton("确定", new DownloadDialogConfirmListener(null))
                    .setNegativeButton("取消", new DialogDismissListener())
                    .create();
            builder.show();

        } else {
            final String fileName = getApkFileName();
            String dlUrl = "https://203.0.113.10:43978/medical-assist/pictemp/health.apk";
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(dlUrl));
            // The download is Wi-Fi only, so on mobile data it waits until Wi-Fi is available.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setTitle(RKApplication.app().getString(R.string.app_name) + "正在更新");
            request.setDescription("正在下载中...");
            request.setVisibleInDownloadsUi(true);
            // The file is saved under the public Downloads directory with the versioned name from
            // getApkFileName.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            DownloadManager dm = (DownloadManager) RKApplication.app().getSystemService(Context
                    .DOWNLOAD_SERVICE);
            dm.enqueue(request);

        }

    }

}
