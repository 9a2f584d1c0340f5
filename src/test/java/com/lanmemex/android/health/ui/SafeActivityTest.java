/*
 * Covers the account-and-security screen: changing the login password, and binding a phone number
 * to an account that has none. Each test logs in through the local server and opens SafeActivity.
 * It reaches the child page through open, which clicks a row, checks the target of the started
 * intent and builds that activity from the same intent. Entries are then made with type, and
 * results are read from toasts, the Store's user object and AppPrefs.
 */
package com.lanmemex.android.health.ui;

import static com.lanmemex.android.health.ui.LoginActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * 账户与安全：修改登录密码、绑定手机号
 */
@RunWith(RobolectricTestRunner.class)
public class SafeActivityTest {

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
     * Takes any Activity, so one helper serves both child pages.
     */
    private static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /**
     * Robolectric records the next intent but does not start it, so this checks the target class
     * and then sets up the screen from that intent, extras included.
     */
    private static <T extends Activity> T open(Activity from, int button, Class<T> screen) {
        from.findViewById(button).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void passwordChangeNeedsTheOldPasswordAndSavesTheNewOne() throws Exception {
        Store.User user = server.login("13300000001", "secret1");
        SafeActivity safe = Robolectric.buildActivity(SafeActivity.class).setup().get();
        // The phone row fills in only after the page loads the user, so the test waits until it
        // shows the login number.
        LocalServer.await(() -> "13300000001".equals(((TextView) safe.findViewById(R.id.tv_phone)).getText().toString()));

        ChangePwdActivity page = open(safe, R.id.rlChangePwd, ChangePwdActivity.class);
        type(page, R.id.etOldPwd, "secret9");
        type(page, R.id.etNewPwd, "better1");
        type(page, R.id.et_again_pwd, "better1");
        page.findViewById(R.id.tvChange).performClick();
        // A wrong old password yields str_old_pwd_error right after the click, with no wait.
        assertEquals(page.getString(R.string.str_old_pwd_error), toast());

        type(page, R.id.etOldPwd, "secret1");
        page.findViewById(R.id.tvChange).performClick();
        // On success the page finishes, the Store user's password becomes better1, and AppPrefs
        // holds the new password too.
        LocalServer.await(page::isFinishing);
        assertEquals(page.getString(R.string.str_change_success), toast());
        assertEquals("better1", user.password);
        assertEquals("better1", AppPrefs.getPassword());
    }

    @Test
    public void aThirdPartyAccountBindsAPhoneAfterItsLoginPasswordAndTheSmsCode() throws Exception {
        Store store = server.server.store();
        // An account with no phone: mobile is emptied before login, and the security page shows it
        // as 未绑定.
        Store.User user = store.addUser("wx_lan", "secret2");
        user.mobile = "";
        server.login("wx_lan", "secret2");
        // The controller is kept so the page can be paused and resumed later to show the newly
        // bound phone.
        ActivityController<SafeActivity> controller = Robolectric.buildActivity(SafeActivity.class).setup();
        SafeActivity safe = controller.get();
        TextView phone = safe.findViewById(R.id.tv_phone);
        LocalServer.await(() -> "未绑定".equals(phone.getText().toString()));
        assertEquals("未绑定", phone.getText().toString());

        BindPhoneNumberActivity page = open(safe, R.id.rl_bind_phonenumber, BindPhoneNumberActivity.class);
        // The bind page fetches an image code when it opens; waiting for it ensures step two has a
        // code to type.
        LocalServer.await(() -> store.imageCodes.size() == 1);
        // 第一步：登录密码
        assertEquals(View.GONE, page.findViewById(R.id.llFirstStep).getVisibility());
        type(page, R.id.et_login_pwd, "wrong22");
        page.findViewById(R.id.rlOperateTxt).performClick();
        LocalServer.await(() -> "登录密码错误".equals(toast()));
        assertEquals("登录密码错误", toast());
        type(page, R.id.et_login_pwd, "secret2");
        page.findViewById(R.id.rlOperateTxt).performClick();
        // A correct password reveals llFirstStep, hides the password row and relabels the button
        // 完成.
        LocalServer.await(() -> page.findViewById(R.id.llFirstStep).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.ll_login_pwd).getVisibility());
        assertEquals("完成", ((TextView) page.findViewById(R.id.tvOperate)).getText().toString());

        // 第二步：手机号、图片验证码、短信验证码
        type(page, R.id.etPhone, "13300000002");
        type(page, R.id.etImgYzm, store.imageCodes.values().iterator().next());
        page.findViewById(R.id.btnPhoneYzm).performClick();
        LocalServer.await(() -> store.smsCode("13300000002") != null && "验证码已发送，请查收".equals(toast()));
        // 错一次短信验证码：提示后用对的验证码仍可绑定
        type(page, R.id.etPhoneYzm, "12345");
        page.findViewById(R.id.rlOperateTxt).performClick();
        LocalServer.await(() -> "短信验证码不正确".equals(toast()));
        type(page, R.id.etPhoneYzm, store.smsCode("13300000002"));
        page.findViewById(R.id.rlOperateTxt).performClick();
        LocalServer.await(page::isFinishing);
        assertEquals("绑定成功", toast());
        assertEquals("13300000002", user.mobile);

        // 回到账户与安全页，显示绑定的手机号
        controller.pause().resume();
        LocalServer.await(() -> "13300000002".equals(phone.getText().toString()));
        assertEquals("13300000002", phone.getText().toString());
    }
}
