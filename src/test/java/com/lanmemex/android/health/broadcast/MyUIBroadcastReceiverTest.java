package com.lanmemex.android.health.broadcast;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.ui.SystemSettingActivity;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MyUIBroadcastReceiverTest {

    @After
    public void tearDown() {
        AppPrefs.clearAll();
    }

    @Test
    public void loginChangedBroadcastReachesTheSettingsPage() {
        // 登录状态，如 LoginTask 所存
        AppPrefs.setUserId(7);
        AppPrefs.setUserToken("token7");
        // The logout row depends on the login state present when the page is created, so the id
        // and token are set first.
        ActivityController<SystemSettingActivity> controller = Robolectric.buildActivity(SystemSettingActivity.class).setup();
        View logoutRow = controller.get().findViewById(R.id.rl_login_out);
        assertEquals(View.VISIBLE, logoutRow.getVisibility());

        // 会话在别处结束：广播经 MyUIBroadcastReceiver 到达页面的 onLoginChanged
        ImageLoaderUtil.clearLoginInfo();
        ImageLoaderUtil.updateLoginState(RuntimeEnvironment.getApplication());
        // The broadcast is delivered through the main looper, so the looper is idled before the
        // row is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, logoutRow.getVisibility());

        // 页面关闭后不再接收
        controller.pause().stop().destroy();
        AppPrefs.setUserId(7);
        AppPrefs.setUserToken("token7");
        ImageLoaderUtil.updateLoginState(RuntimeEnvironment.getApplication());
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, logoutRow.getVisibility());
    }
}
