/*
 * Opens SystemSettingActivity with a logged-in user and taps log out, which must show an
 * EndConsultDialog. Cancelling closes the dialog and keeps the login. Confirming clears the login,
 * finishes the settings screen and starts WelcomeActivity. The login state is read through
 * ImageLoaderUtil.isLoggedIn.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * 系统设置 → 退出登录：底部确认框，确定后退出并重新启动应用
 */
@RunWith(RobolectricTestRunner.class)
public class EndConsultDialogTest {

    private LocalServer local;

    @Before
    public void setUp() throws Exception {
        local = new LocalServer();
        // The login is done in setUp, so a session exists before the settings screen is built.
        local.login("13900000003", "abc123");
    }

    @After
    public void tearDown() throws Exception {
        local.stop();
    }

    @Test
    public void logoutAsksInTheBottomDialogThenLogsOutAndRestarts() {
        SystemSettingActivity setting = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        setting.findViewById(R.id.rl_login_out).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof EndConsultDialog);
        assertTrue(dialog.isShowing());
        assertEquals("确定退出吗?", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());

        // 取消：仍然登录
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(ImageLoaderUtil.isLoggedIn());

        // A second click shows a new dialog, so getLatestDialog is read again.
        setting.findViewById(R.id.rl_login_out).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_sure).performClick();
        // Idles the main looper so work posted by the confirm click runs before the checks.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(ImageLoaderUtil.isLoggedIn());
        assertTrue(setting.isFinishing());
        // The restart is read from the application's shadow rather than from the activity's.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), restart.getComponent().getClassName());
    }
}
