/*
 * Wraps the system DownloadManager as a lazily created singleton. enqueue2 starts a Wi-Fi-only APK
 * download, and the query methods use the id it returned to read back that download's local URI,
 * content Uri or status. The singleton keeps the DownloadManager and application context from the
 * first getInstance call, and later context arguments have no effect. When the platform download
 * provider is disabled, enqueue2 shows a dialog whose listeners receive this helper, and it
 * returns 0 instead of an id.
 */
package com.lanmemex.android.health.task;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;

public class DownloadHelper {
    /**
     * Once created, this lives for the rest of the process.
     */
    private static DownloadHelper instance;
    private DownloadManager downloadManager;
    private Context appContext;

    /**
     * It holds the application context rather than the given context, so the static instance does
     * not keep a passed-in activity alive.
     */
    private DownloadHelper(Context context) {
        // Maintain a download manager instance
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Keep the application context
        appContext = context.getApplicationContext();
    }

    /**
     * 获取单例
     */
    public static DownloadHelper getInstance(Context context) {
        // Only the first caller's context is used to build the instance.
        if (instance == null) {
            instance = new DownloadHelper(context);
        }

        return instance;
    }

    /**
     * Enqueue a new download.
     */
    public long enqueue2(final String dlUrl, final String version, final String title, final String describe) {
        // This stays 0 when the dialog path is taken, because no request is enqueued then.
        long downloadId = 0;
        final int downloadStatus = RKApplication.app().getPackageManager()
                .getApplicationEnabledSetting("com.android.providers.downloads");
        if (downloadStatus == PackageManager.COMPONENT_ENABLED_STATE_DISABLED || downloadStatus == PackageManager
                .COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED ||
                downloadStatus == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) {
            AlertDialog builder = new AlertDialog.Builder(RKApplication.app().currentActivity).setTitle("温馨提示")
                    .setMessage("系统下载管理器被禁止，需手动打开")
                    .setPositiveButton("确定", new DownloadDialogConfirmListener(this))
                    .setNegativeButton("取消", new DownloadDialogCancelListener(this))
                    .create();
            builder.show();

        } else {
            // The file name comes from describe; for example, describe 2.1 gives health_2.1.apk in
            // the public Downloads directory.
            final String fileName = "health_" + describe + ".apk";
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(dlUrl));
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setTitle(RKApplication.app().getString(R.string.app_name) + "正在更新");
            request.setDescription("正在下载中...");
            request.setVisibleInDownloadsUi(true);
            //设置下载后文件存放的位置
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            DownloadManager dm = (DownloadManager) RKApplication.app().getSystemService(Context
                    .DOWNLOAD_SERVICE);
            // The returned id is the key that getLocalUri, getDownloadUri and getStatus take.
            downloadId = dm.enqueue(request);

        }
        return downloadId;

    }

    public String getLocalUri(long id) {
        String result = null;
        // The query filters on this single id, so moveToFirst fails for an unknown or removed id
        // and the result stays null.
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(id);
        Cursor c = downloadManager.query(query);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    result = c.getString(c.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
                }
            } finally {
                // The cursor is closed in finally, so it is released even if the column lookup
                // throws.
                c.close();
            }
        }
        return result;
    }

    public Uri getDownloadUri(long id) {
        // This delegates to DownloadManager, which gives a Uri only for a download that completed
        // successfully.
        return downloadManager.getUriForDownloadedFile(id);
    }

    public DownloadManager getDownloadManager() {
        return downloadManager;
    }

    public int getStatus(long id) {
        // -1 is not one of the DownloadManager status values, so it marks an id that has no row.
        int result = -1;
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(id);
        Cursor c = downloadManager.query(query);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    // The value is one of the DownloadManager STATUS_ constants, such as
                    // STATUS_RUNNING or STATUS_SUCCESSFUL.
                    result = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                }
            } finally {
                c.close();
            }
        }
        return result;
    }
}
