/*
 * Decides whether to install an already downloaded update or queue a new one, remembering the last
 * download id in default shared preferences. downloadUpdate asks DownloadHelper for that id's
 * status and file and parses the archive. Only a finished download of this app's package with a
 * higher versionCode reaches installApk. Every other path queues again through enqueueDownload,
 * which replaces the stored id.
 */
package com.lanmemex.android.health.task;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.content.FileProvider;

import java.io.File;

public class ApkUpdateHelper {

	public static final String TAG = ApkUpdateHelper.class.getSimpleName();

	/***
	 * 下载安装apk
	 */
	public static void downloadUpdate(Context mContext,final String dlURL, String version,String describe) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext); // 获取保存在本地的下载ID
		// -1 means no earlier download was recorded, so the first call goes straight to a new
		// download.
		long lastDownloadId = prefs.getLong("extra_download_id", -1L);

		if (lastDownloadId != -1L) // 存在下载ID
		{
			DownloadHelper downloader = DownloadHelper.getInstance(mContext);

			// getStatus gives -1 for an unknown id; that value, like running or paused states,
			// lands in the last branch and queues again.
			int lastDownloadStatus = downloader.getStatus(lastDownloadId); // 查询下载状态

			if (lastDownloadStatus == DownloadManager.STATUS_SUCCESSFUL)   //如果之前存在下载ID，并且下载状态为DownloadManager.STATUS_SUCCESSFUL执行
			{

				Uri uri = downloader.getDownloadUri(lastDownloadId);
				String localUri = downloader.getLocalUri(lastDownloadId);
				if (localUri != null)
				{
					// Keeps the text from the first letter "s" onward, cutting off the scheme
					// prefix before the path is parsed.
					String localPath = localUri.substring(localUri.indexOf("s"));
					if (isNewerVersion(getArchivePackageInfo(mContext,localPath), mContext))
					{
						installApk(mContext, uri, localPath);
						return;
					}
					else
					{
						DownloadManager dm = downloader.getDownloadManager();
						// remove also deletes the downloaded file, so the older archive is not
						// found again; the enqueue below then stores a new id.
						dm.remove(lastDownloadId); // 刷新下载ID纪录
					}
				}
				enqueueDownload(mContext, dlURL, version,describe);

			} else if (lastDownloadStatus == DownloadManager.STATUS_FAILED) // 下载失败
			{
				enqueueDownload(mContext, dlURL, version,describe);
			} else
			{
				// 下载中
				enqueueDownload(mContext, dlURL, version,describe);
			}
		} else
		{
			enqueueDownload(mContext, dlURL, version,describe);
		}
	}


	private static void enqueueDownload(Context mContext, String dlURL, String version, String describe)
	{
		long downloadId = DownloadHelper.getInstance(mContext).enqueue2(dlURL,version,"下载完成后点击打开",describe);
		// enqueue2 returns 0 when only the disabled-manager dialog was shown, and the old id is
		// then kept.
		if (downloadId != 0)
			PreferenceManager.getDefaultSharedPreferences(mContext).edit().putLong("extra_download_id", downloadId).commit();
	}


	/**
	 * 安装应用
	 */

	public static void installApk(Context mContext, Uri uri, String localUri) {
		// With a null uri, or a path not ending in ".apk", no install screen opens.
		if (uri != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			if (localUri.endsWith(".apk")){
				// Android N 起需通过 FileProvider 获取安装包 Uri
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					File apkFile = new File(localUri);
					uri = FileProvider.getUriForFile(mContext, "com.lanmemex.android.health.provider", apkFile);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					intent.setDataAndType(uri, "application/vnd.android.package-archive");
					mContext.startActivity(intent);
				}else{
					intent.setDataAndType(Uri.fromFile(new File (localUri)), "application/vnd.android.package-archive");
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}

			}

		}
	}


	//解析已下载好的安装包
	private static PackageInfo getArchivePackageInfo(Context mContext, String archiveFilePath) {
		PackageManager pm = mContext.getApplicationContext().getPackageManager();
		PackageInfo info = pm.getPackageArchiveInfo(archiveFilePath, PackageManager.GET_ACTIVITIES);
		if (info != null) {
			return info;
		}
		return null;
	}

	//判断安装包versionCode大小，决定是否自动安装
	private static boolean isNewerVersion(PackageInfo apkInfo, Context context)
	{
		int apkVersionCode = 0;
		if (apkInfo != null)
		{
			String localPackage = context.getPackageName();
			if (apkInfo.packageName.equals(localPackage))
			{
				apkVersionCode = apkInfo.versionCode;
				try {
					PackageInfo packageInfo = context.getPackageManager().getPackageInfo(localPackage, 0);
					// The check is strictly higher: archive 12 over installed 11 gives true, and
					// 11 over 11 gives false. A missing package or a name mismatch also gives
					// false.
					return apkVersionCode > packageInfo.versionCode;
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}

}
