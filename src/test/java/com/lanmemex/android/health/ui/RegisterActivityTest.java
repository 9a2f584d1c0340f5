/*
 * Drives the registration screen end to end against a LocalServer built fresh for each test and
 * stopped afterwards. The test seeds the server's Store with an inviting user, opens
 * RegisterActivity, fills its fields through type and clicks its buttons. It then checks toasts,
 * button state, the next started activity, and what landed in the Store and AppPrefs. The steps
 * must run in this order because each depends on the one before. The image code exists only after
 * the page fetches it, and the SMS code only after the send button succeeds. The final click needs
 * both codes, matching passwords and an invite code that has already been checked.
 */
package com.lanmemex.android.health.ui;

import static com.lanmemex.android.health.ui.LoginActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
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

/**
 * 注册：手机号、图片验证码、短信验证码、两次密码、邀请码；注册后自动登录，到“注册成功”
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * Created in setUp and stopped in tearDown, so each test starts from a newly built server and
     * Store.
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

    /**
     * Sets the text directly on the EditText, which runs the field's text watchers as typing
     * would; the phone tip below reacts to this.
     */
    private static void type(RegisterActivity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    @Test
    public void newPhoneRegistersWithTheSmsCodeAndIsLoggedIn() throws Exception {
        Store store = server.server.store();
        Store.User inviter = store.addUser("13900000009", "friend9");
        RegisterActivity page = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // 页面一打开就取图片验证码
        LocalServer.await(() -> store.imageCodes.size() == 1);
        // The await above leaves exactly one image code in the Store, so the first value is the
        // code this page was shown.
        String imageCode = store.imageCodes.values().iterator().next();
        TextView phoneTip = (TextView) page.findViewById(R.id.tvPhoneYz);

        // 已注册的手机号：提示已被使用，不发短信
        type(page, R.id.etPhone, "13900000009");
        // The tip changes only after the page asks the server whether the number is taken, so the
        // test waits for the text before asserting on visibility.
        LocalServer.await(() -> page.getString(R.string.str_ysy).equals(phoneTip.getText().toString()));
        assertEquals(View.VISIBLE, phoneTip.getVisibility());
        assertEquals(page.getString(R.string.str_ysy), phoneTip.getText().toString());
        // Even with a correct image code, a taken number stops at the str_phone_ysy toast, which
        // is asserted right after the click with no wait.
        type(page, R.id.etImgYzm, imageCode);
        page.findViewById(R.id.btnPhoneYzm).performClick();
        assertEquals(page.getString(R.string.str_phone_ysy), toast());

        type(page, R.id.etPhone, "13900000001");
        LocalServer.await(() -> page.getString(R.string.str_wsy).equals(phoneTip.getText().toString()));
        assertEquals(page.getString(R.string.str_wsy), phoneTip.getText().toString());
        page.findViewById(R.id.btnPhoneYzm).performClick();
        // Waits for both the stored SMS code and the success toast, since either one alone could
        // be seen before the page has finished reacting.
        LocalServer.await(() -> store.smsCode("13900000001") != null && toast().equals(page.getString(R.string.str_phone_send_success)));
        assertFalse(page.findViewById(R.id.btnPhoneYzm).isEnabled());
        // Right after sending, the button is disabled and shows str_cf_tip formatted with 60, the
        // first value of the resend countdown.
        assertEquals(String.format(page.getString(R.string.str_cf_tip), 60),
                ((Button) page.findViewById(R.id.btnPhoneYzm)).getText().toString());

        // 邀请码（好友的手机号），服务器确认有效
        page.findViewById(R.id.llYqm).performClick();
        type(page, R.id.etYqm, "13900000009");
        // Typing the invite code makes the page call isExistYqm; waiting for that call keeps the
        // check from racing the submit below.
        LocalServer.await(() -> server.server.calls.contains("isExistYqm"));
        type(page, R.id.etPhoneYzm, store.smsCode("13900000001"));
        type(page, R.id.etPassword, "newpass1");
        // The passwords differ on purpose: the mismatch toast is asserted straight after the
        // click, without waiting.
        type(page, R.id.et_again_password, "newpass2");
        page.findViewById(R.id.rlOperate).performClick();
        assertEquals("两次输入的密码不一致,请重新输入！", toast());

        type(page, R.id.et_again_password, "newpass1");
        page.findViewById(R.id.rlOperate).performClick();
        Intent[] next = new Intent[1];
        // A lambda cannot assign a local variable, so the intent found while waiting is kept in
        // the one-element array and checked afterwards.
        LocalServer.await(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        assertEquals(RegisterSuccessActivity.class.getName(), next[0].getComponent().getClassName());

        Store.User user = store.user("13900000001");
        assertEquals("newpass1", user.password);
        // One shares row under the inviter's uid shows that the invite code was recorded against
        // the friend's account.
        assertEquals(1, store.rows("shares", inviter.uid).size());
        // Registration also logs the user in: the login flag is set, AppPrefs holds the new uid,
        // and the page finishes.
        assertTrue(ImageLoaderUtil.isLoggedIn());
        assertEquals(user.uid, AppPrefs.getUserId());
        assertTrue(page.isFinishing());
    }
}
