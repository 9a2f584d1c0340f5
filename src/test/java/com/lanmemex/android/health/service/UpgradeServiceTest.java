/*
 * Drives the upgrade check end to end against a LocalServer. Each test edits the server's stored
 * version row, runs UpgradeService to completion through check(), and then inspects the dialogs
 * raised over the MainActivity built in setUp. setUp has to run first, because it registers the
 * download provider package and gives check() a foreground activity. The @Config entry swaps in
 * Host's shadow classes so that MainActivity can start under Robolectric.
 */
package com.lanmemex.android.health.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.ui.Host;
import com.lanmemex.android.health.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

/**
 * 版本检查：服务端的版本比已装的新时，主页面弹出升级提示，"立即更新"开始下载新安装包
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Host.Tabs.class, Host.Spec.class, Host.Activities.class})
public class UpgradeServiceTest {

    // Fake backend that the service queries; a new one is made per test and stopped in tearDown.
    private LocalServer local;
    // Kept so that tearDown can walk the activity through pause, stop and destroy.
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        local = new LocalServer();
        Host.bindStepService();
        // 设备上有系统的下载管理器
        PackageInfo downloads = new PackageInfo();
        // Registers the package with the shadow PackageManager so the app finds the download
        // provider installed, and so the second test can later change its enabled setting.
        downloads.packageName = "com.android.providers.downloads";
        downloads.applicationInfo = new ApplicationInfo();
        downloads.applicationInfo.packageName = downloads.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(downloads);
        // 它已下载过别的文件（下载号从 1 起，而 Robolectric 的第一个下载号是 0）
        ((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE))
                .enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1/earlier.bin")));
        // Built after the earlier download, so any dialog from check() has this foreground
        // activity; idling the main looper runs the work posted during setup.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() throws Exception {
        // The activity is torn down first, then the server.
        main.pause().stop().destroy();
        local.stop();
    }

    /** 欢迎页启动的版本检查服务，等它问完服务端后停下 */
    private void check() throws Exception {
        // startCommand(0, 1) passes no flags and start id 1. The service finishes asynchronously,
        // so the next line waits for it to call stopSelf before anything is asserted.
        UpgradeService service = Robolectric.buildService(UpgradeService.class).create().startCommand(0, 1).get();
        LocalServer.await(() -> shadowOf(service).isStoppedBySelf());
        // Fails the test if the wait ended without the service having stopped itself.
        assertTrue(shadowOf(service).isStoppedBySelf());
        // Runs the main-thread work the service posted, such as showing a dialog, before the
        // caller inspects it.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void newerVersionOffersTheUpdateAndDownloadsIt() throws Exception {
        // Changing this map changes the server's next answer; the same row is reused for both
        // rounds of the check.
        Map<String, Object> version = local.server.store().cat("version").get(0);
        // 与已装版本相同：不提示
        version.put("versionCode", 119);
        // The served code 119 equals the installed one, so it is not newer and no dialog is
        // recorded.
        check();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // 120 is newer than the installed 119, so the second check shows a prompt whose title
        // carries versionName and whose message is upDescription.
        version.put("versionCode", 120);
        version.put("versionName", "1.2.0");
        version.put("upDescription", "新增用药提醒");
        version.put("url", local.server.url() + "apk/health-1.2.0.apk");
        check();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本 1.2.0", shadowOf(dialog).getTitle().toString());
        assertEquals("新增用药提醒", shadowOf(dialog).getMessage().toString());

        // The positive button enqueues the download, and the resulting id is read back from
        // default preferences under extra_download_id.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Context app = RuntimeEnvironment.getApplication();
        long id = PreferenceManager.getDefaultSharedPreferences(app).getLong("extra_download_id", -1L);
        // The id must be above 0. The enqueue in setUp took id 0, so a 0 here would point at that
        // unrelated download, and -1 means nothing was stored.
        assertTrue(id > 0);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // Looks the request up by the stored id, which proves that the id and the served URL
        // belong to the same download.
        assertEquals(local.server.url() + "apk/health-1.2.0.apk", shadowOf(downloads.getRequest(id)).getUri().toString());
    }

    @Test
    public void aDisabledDownloadManagerIsReportedOnTheScreenInFront() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With the provider disabled for the user, the positive click reports the problem instead
        // of enqueueing.
        app.getPackageManager().setApplicationEnabledSetting("com.android.providers.downloads",
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER, 0);
        Map<String, Object> version = local.server.store().cat("version").get(0);
        version.put("versionCode", 120);
        version.put("url", local.server.url() + "apk/health-1.2.0.apk");
        check();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // 提示框开在前台的页面上（应用的 Context 没有窗口，真机上弹不出）
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog is now the report, not the upgrade prompt.
        assertEquals("系统下载管理器被禁止，需手动打开", shadowOf(prompt).getMessage().toString());
        Context owner = prompt.getContext();
        // Unwraps ContextWrapper layers, such as a theme wrapper around the activity, until an
        // Activity or a non-wrapper base is reached. If the dialog were built on the application,
        // the loop would end on its base context and the assertion would fail.
        while (!(owner instanceof Activity) && owner instanceof ContextWrapper) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        assertTrue(owner instanceof Activity);
        // The -1 default comes back, so no download id was saved.
        assertEquals(-1L, PreferenceManager.getDefaultSharedPreferences(app).getLong("extra_download_id", -1L));
    }
}
