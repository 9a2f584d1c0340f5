package com.lanmemex.android.health.ui;

import static com.lanmemex.android.health.ui.LoginActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 找回密码：第一步手机号、图片验证码、短信验证码；第二步两次新密码
 */
@RunWith(RobolectricTestRunner.class)
public class FindPwdActivityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private static void type(FindPwdActivity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    @Test
    public void smsCodeUnlocksTheSecondStepWhereTheNewPasswordIsSet() throws Exception {
        Store store = server.server.store();
        Store.User user = store.addUser("13700000001", "oldpass1");
        FindPwdActivity page = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        // The page fetches one image code on open. Waiting for exactly one makes the value read
        // below that code.
        LocalServer.await(() -> store.imageCodes.size() == 1);
        View unregistered = page.findViewById(R.id.tvPhoneYz);

        // 未注册的手机号：提示未注册
        type(page, R.id.etPhone, "13700000002");
        // Typing alone triggers the registration check, with no button involved.
        LocalServer.await(() -> unregistered.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, unregistered.getVisibility());

        type(page, R.id.etPhone, "13700000001");
        // Waiting for the third server call makes sure this number's check has returned before the
        // image code is typed.
        LocalServer.await(() -> server.server.calls.size() == 3 && unregistered.getVisibility() == View.GONE);
        assertEquals(View.GONE, unregistered.getVisibility());
        type(page, R.id.etImgYzm, store.imageCodes.values().iterator().next());
        page.findViewById(R.id.btnPhoneYzm).performClick();
        LocalServer.await(() -> store.smsCode("13700000001") != null && page.getString(R.string.str_phone_send_success).equals(toast()));

        // 错误的短信验证码留在第一步
        type(page, R.id.etPhoneYzm, "000000".equals(store.smsCode("13700000001")) ? "111111" : "000000");
        page.findViewById(R.id.rlOperate).performClick();
        LocalServer.await(() -> "短信验证码不正确".equals(toast()));
        assertEquals("短信验证码不正确", toast());
        assertEquals(View.VISIBLE, page.findViewById(R.id.llFirstStep).getVisibility());

        type(page, R.id.etPhoneYzm, store.smsCode("13700000001"));
        page.findViewById(R.id.rlOperate).performClick();
        LocalServer.await(() -> page.findViewById(R.id.llSecondStep).getVisibility() == View.VISIBLE);
        assertEquals(page.getString(R.string.str_czmm), ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());

        type(page, R.id.etPassword, "newpass1");
        type(page, R.id.et_again_password, "newpass1");
        page.findViewById(R.id.rlOperate).performClick();
        LocalServer.await(page::isFinishing);
        assertEquals(page.getString(R.string.str_reset_success), toast());
        // The new password is written onto the stored user itself.
        assertEquals("newpass1", user.password);
    }
}
