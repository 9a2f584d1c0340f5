/*
 * Drives the system settings screen against a LocalServer that is created before and stopped after
 * each test. A logged-in user sees the size of the image cache and clears it, opens About, cancels
 * logout and then confirms it. Cache contents are written to disk before the activity is built, so
 * the size shown once setup returns reflects them. The last checks cover three things: the session
 * state reported by ImageLoaderUtil, the logout broadcast on the application, and a restart intent
 * that clears the task back to WelcomeActivity.
 */
package com.lanmemex.android.health.ui;

import static com.lanmemex.android.health.ui.LoginActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.StorageUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * 系统设置：缓存大小与清除、关于、退出登录
 */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingActivityTest {

    /**
     * A new server for each test, so logins and stored data from one test never reach another.
     */
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void clearingTheCacheEmptiesItsFolderAndLogoutEndsTheSessionAndRestartsTheApp() throws Exception {
        server.login("13500000001", "secret1");
        // The folder and its file must exist before the activity is built, because the size label
        // is already filled when setup returns.
        File cache = new File(StorageUtil.getStoragePath("/ttce_halth"), "img");
        // mkdirs returns false when the folder already exists, so isDirectory makes a rerun pass.
        assertTrue(cache.mkdirs() || cache.isDirectory());
        try (FileOutputStream out = new FileOutputStream(new File(cache, "a.jpg"))) {
            // 2048 zero bytes: 2048 / 1024 = 2, shown with two decimals as the "2.00KB" checked
            // below.
            out.write(new byte[2048]);
        }

        SystemSettingActivity page = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        TextView size = page.findViewById(R.id.tvCache);
        assertEquals("2.00KB", size.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_login_out).getVisibility());

        page.findViewById(R.id.rlClearCache).performClick();
        // Clearing resets the label to the zero-size string and also deletes the file on disk, as
        // the check that follows shows.
        assertEquals(page.getString(R.string.str_zero_size), size.getText().toString());
        assertEquals(page.getString(R.string.str_clear_success), toast());
        assertFalse(new File(cache, "a.jpg").exists());

        page.findViewById(R.id.rlAbout).performClick();
        Intent about = shadowOf(page).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity aboutPage = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals(page.getString(R.string.str_about), ((TextView) aboutPage.findViewById(R.id.tvTitle)).getText().toString());

        // 退出：先确认
        page.findViewById(R.id.rl_login_out).performClick();
        // getLatestDialog returns the most recent dialog, which is the confirmation raised by the
        // click just above.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定退出吗?", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        confirm.findViewById(R.id.tv_cancel).performClick();
        // Cancelling must leave the session logged in.
        assertTrue(ImageLoaderUtil.isLoggedIn());

        page.findViewById(R.id.rl_login_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // Logout finishes asynchronously, so the assertions wait until the page starts finishing.
        LocalServer.await(page::isFinishing);
        assertFalse(ImageLoaderUtil.isLoggedIn());
        assertTrue(page.isFinishing());
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertTrue(sent.stream().anyMatch(i -> "action.login_out".equals(i.getAction())));
        // 应用从启动页重新开始
        Intent restart = shadowOf(app).getNextStartedActivity();
        // The restart is recorded on the application rather than on the page, and CLEAR_TASK drops
        // the old screens so the app begins again from the welcome page.
        assertEquals(WelcomeActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
