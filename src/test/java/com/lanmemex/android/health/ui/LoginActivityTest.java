/*
 * Tests LoginActivity against a LocalServer. A wrong password is refused with a toast. A right one
 * stores the session in AppPrefs, broadcasts action.update_jksj, and routes to IsCompleteActivity
 * or MainActivity depending on whether the profile is filled in. After three failures the
 * image-code field appears, a login without a code is refused, and the right code logs in and
 * resets the failure count. Toasts are read from their custom tvMessage view, and started intents
 * are awaited because login answers later.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.server.Store;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 登录：输入账号密码登录；资料不全时去完善信息；连续输错 3 次后须图片验证码
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Text of the latest toast, read from its tvMessage view, or null if no toast has been shown
     * yet.
     */
    static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvMessage)).getText().toString();
    }

    private static void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /**
     * A one-slot array lets the lambda keep the intent it polls for; getNextStartedActivity
     * removes the intent from the queue, so calling it a second time would return null.
     */
    private static Intent next(LoginActivity login) throws Exception {
        Intent[] next = new Intent[1];
        LocalServer.await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void wrongPasswordIsRefusedThenLoginStoresTheSessionAndAsksToCompleteTheProfile() throws Exception {
        Store.User user = server.server.store().addUser("13800000001", "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Waits until the page's startup loginValidate request has reached the server before
        // typing.
        LocalServer.await(() -> server.server.calls.contains("loginValidate"));

        type(login, R.id.etUserName, "13800000001");
        type(login, R.id.etPassword, "wrong12");
        login.findViewById(R.id.btnLogin).performClick();
        LocalServer.await(() -> "用户名或密码错误".equals(toast()));
        assertEquals("用户名或密码错误", toast());
        // The refused attempt left no session behind.
        assertFalse(ImageLoaderUtil.isLoggedIn());

        // 健康页靠 action.update_jksj 通知重新加载健康数据
        int[] healthUpdates = new int[1];
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                healthUpdates[0]++;
            }
        }, new IntentFilter("action.update_jksj"));
        type(login, R.id.etPassword, "secret1");
        login.findViewById(R.id.btnLogin).performClick();
        Intent next = next(login);
        // 新用户的资料（性别、生日、身高、体重）不全
        assertEquals(IsCompleteActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(ImageLoaderUtil.isLoggedIn());
        assertEquals(user.uid, AppPrefs.getUserId());
        assertEquals(user.token, AppPrefs.getUserToken());
        assertEquals("13800000001", AppPrefs.getUserName());
        // Exactly one broadcast for the one successful login.
        assertEquals(1, healthUpdates[0]);
    }

    @Test
    public void afterThreeFailuresTheImageCodeIsAskedAndWithItTheUserReachesMain() throws Exception {
        Store.User user = server.server.store().addUser("13800000002", "secret2");
        // Setting sex, birth date, height and weight completes the profile, so success leads to
        // MainActivity instead of IsCompleteActivity.
        user.sex = "1";
        user.birthDate = "1990-01-01";
        user.height = 170;
        user.weight = 60;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etUserName, "13800000002");
        View imgCode = login.findViewById(R.id.llImgYzm);
        for (int i = 1; i <= 3; i++) {
            type(login, R.id.etPassword, "wrong" + i + "x");
            login.findViewById(R.id.btnLogin).performClick();
            // Copied to an effectively final local for the lambda; waiting for loginFailures to
            // equal i and for a toast keeps the three attempts from overlapping.
            int failures = i;
            LocalServer.await(() -> server.server.store().loginFailures == failures && toast() != null);
        }
        // 第 3 次失败后，页面重新询问服务器，显示图片验证码
        LocalServer.await(() -> imgCode.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, imgCode.getVisibility());

        // 不填验证码不提交
        type(login, R.id.etPassword, "secret2");
        // Recorded so the check below proves that the click sent no request.
        int calls = server.server.calls.size();
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(login.getString(R.string.str_img_yzm_tip), toast());
        assertEquals(calls, server.server.calls.size());

        // Takes the session id of the image code the store issued and types the matching code, as
        // a user reading the image would.
        String sid = server.server.store().imageCodes.keySet().iterator().next();
        type(login, R.id.etImgYzm, server.server.store().imageCode(sid));
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(user.uid, AppPrefs.getUserId());
        // The successful login cleared the failure counter.
        assertEquals(0, server.server.store().loginFailures);
    }
}
