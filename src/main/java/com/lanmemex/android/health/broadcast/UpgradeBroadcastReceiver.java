/*
 * Handles two upgrade broadcasts. The show-version broadcast carries a VersionInfo extra, which
 * becomes a dialog whose update button passes the download URL, version name and description to
 * ApkUpdateHelper.downloadUpdate. The system download-complete broadcast is matched against a
 * download id read from default shared preferences under extra_download_id. Only a matching
 * download is looked up through DownloadHelper and handed to ApkUpdateHelper.installApk, so other
 * finished downloads are ignored.
 */
package com.lanmemex.android.health.broadcast;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.lanmemex.android.health.task.ApkUpdateHelper;
import com.lanmemex.android.health.task.DownloadHelper;
import com.lanmemex.android.health.task.VersionInfo;

/**
 * 升级广播：显示新版本提示（upgrade.showversion），下载完成后安装（DownloadManager.ACTION_DOWNLOAD_COMPLETE）
 */
public class UpgradeBroadcastReceiver extends BroadcastReceiver {

    /**
     * Lazily created shared instance returned by getInstance.
     */
    private static UpgradeBroadcastReceiver instance;

    public static UpgradeBroadcastReceiver getInstance() {
        if (instance == null) {
            instance = new UpgradeBroadcastReceiver();
        }
        return instance;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if ("com.lanmemex.android.health.upgrade.showversion".equals(intent.getAction())) {
            final VersionInfo info = (VersionInfo) intent.getSerializableExtra("version");
            // Without version info there is nothing to show, so the broadcast is dropped.
            if (info == null) {
                return;
            }
            // When isForUp() is true the dialog cannot be cancelled and gets no negative button,
            // so the update button is the only choice offered.
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle("发现新版本 " + (info.getVersionName() == null ? "" : info.getVersionName()))
                    .setMessage(info.getUpDescription())
                    .setCancelable(!info.isForUp())
                    .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ApkUpdateHelper.downloadUpdate(context, info.getUrl(), info.getVersionName(), info.getUpDescription());
                        }
                    });
            if (!info.isForUp()) {
                builder.setNegativeButton("以后再说", null);
            }
            builder.show();
        } else if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            // -1 is the default for both the extra and the stored preference, so an intent without
            // an id never matches.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
            long savedId = PreferenceManager.getDefaultSharedPreferences(context).getLong("extra_download_id", -1L);
            if (downloadId == -1L || downloadId != savedId) {
                return;
            }
            DownloadHelper helper = DownloadHelper.getInstance(context);
            String localUri = helper.getLocalUri(downloadId);
            if (localUri != null) {
                ApkUpdateHelper.installApk(context, helper.getDownloadUri(downloadId), Uri.parse(localUri).getPath());
            }
        }
    }
}
