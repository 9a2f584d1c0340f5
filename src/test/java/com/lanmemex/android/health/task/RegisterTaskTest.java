/*
 * Walks the registration flow against LocalServer: fetch an image code, request an SMS code with
 * it, register, then log in the same way the register page does afterwards. Codes are read
 * straight from the server's Store rather than from the picture or a phone. Each task posts one
 * Message, which reply takes from the shared replies queue. Each task must be paired with one
 * reply call. The tests check success codes, the Store's user record and AppPrefs session values.
 * They also check that wrong SMS codes, an already registered number and a wrong password are
 * refused with the server's reason.
 */
package com.lanmemex.android.health.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.entity.ImgYzm;
import com.lanmemex.android.health.entity.pojo.LoginPojo;
import com.lanmemex.android.health.entity.pojo.RegisterPojo;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.server.Store;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册：图片验证码、短信验证码、注册，再像注册页一样自动登录；参数与消息码同 RegisterActivity
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTaskTest {

    /**
     * The number used for registration in both tests.
     */
    private static final String PHONE = "13912345678";

    private LocalServer local;
    private Activity activity;
    private final List<Message> replies = new ArrayList<>();
    private Handler handler;

    @Before
    public void setUp() throws Exception {
        local = new LocalServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Message.obtain copies each message before the framework recycles it after dispatch.
        handler = new Handler(Looper.getMainLooper(), msg -> replies.add(Message.obtain(msg)));
    }

    @After
    public void tearDown() throws Exception {
        local.stop();
    }

    /** 等任务发回下一条消息 */
    private Message reply() throws Exception {
        // Unlike the other task tests, this does not check the what code, so callers assert it
        // themselves.
        LocalServer.await(() -> !replies.isEmpty());
        assertFalse("no reply", replies.isEmpty());
        return replies.remove(0);
    }

    /** 取图片验证码并按图上的码发短信验证码（页面把码和 sid 按这个顺序交给 PhoneCodeRequest），回答 {图片码, 图片 sid, 短信 sid} */
    private String[] sendSms(String phone) throws Exception {
        // Each image code is stored under its sid, so the test looks up the expected code by sid
        // instead of reading the picture.
        new ImageCodeTask(handler).fetchImageCode();
        Message image = reply();
        assertEquals(10014, image.what);
        ImgYzm imgYzm = (ImgYzm) image.obj;
        String imageCode = local.server.store().imageCode(imgYzm.getSid());
        new PhoneCodeRequest(activity, true, handler, phone, imageCode, imgYzm.getSid()).request();
        Message sms = reply();
        assertEquals(10016, sms.what);
        // Result layout: index 0 is the image code, 1 the image sid, 2 the SMS sid taken from the
        // 10016 reply.
        return new String[]{imageCode, imgYzm.getSid(), (String) sms.obj};
    }

    private Message register(String phone, String password, String[] codes, String smsCode) throws Exception {
        // The password goes in the second slot and the phone in the fourth. The image code, image
        // sid, SMS code and SMS sid fill the last four slots. Every other field is empty.
        new RegisterTask(activity, true, handler, new RegisterPojo("", password, "", phone, "", "", "",
                codes[0], codes[1], smsCode, codes[2])).requestRegister();
        return reply();
    }

    private Message login(String phone, String password) throws Exception {
        // Open id, its type and union id come from AppPrefs as the login page sends them, empty
        // unless something stored them earlier.
        LoginPojo pojo = new LoginPojo(phone, password, "", "");
        pojo.setOpenId(AppPrefs.getOpenid());
        pojo.setOpenIdType(AppPrefs.getOpenidType());
        pojo.setUnionId(AppPrefs.getUnionId());
        new LoginTask(activity, handler, pojo).execute();
        return reply();
    }

    @Test
    public void registeredUserLogsInAndTheAppKeepsTheSession() throws Exception {
        String[] codes = sendSms(PHONE);
        // 10011 is a successful registration, after which the Store holds the user with the given
        // password.
        assertEquals(10011, register(PHONE, "secret88", codes, local.server.store().smsCode(PHONE)).what);
        Store.User user = local.server.store().user(PHONE);
        assertNotNull(user);
        assertEquals("secret88", user.password);

        // 注册成功后页面用同一手机号和密码登录：资料未完善，App 保存会话
        Message login = login(PHONE, "secret88");
        assertEquals(10032, login.what);
        assertEquals(Boolean.TRUE, login.obj);
        // A successful login sets the logged-in state and saves uid, token and the phone as user
        // name in AppPrefs.
        assertTrue(ImageLoaderUtil.isLoggedIn());
        assertEquals(user.uid, AppPrefs.getUserId());
        assertEquals(user.token, AppPrefs.getUserToken());
        assertEquals(PHONE, AppPrefs.getUserName());
    }

    @Test
    public void wrongCodesTakenNumbersAndWrongPasswordsAreRefusedWithTheReason() throws Exception {
        String[] codes = sendSms(PHONE);
        // Picks a code that cannot match: if the real code is "000000", "111111" is sent,
        // otherwise "000000".
        Message wrongSms = register(PHONE, "secret88", codes, "000000".equals(local.server.store().smsCode(PHONE)) ? "111111" : "000000");
        // 10012 carries the refusal reason, and no user may be created.
        assertEquals(10012, wrongSms.what);
        assertEquals("短信验证码不正确", wrongSms.obj);
        assertNull(local.server.store().user(PHONE));

        // The same image and SMS codes still work after a failed attempt.
        assertEquals(10011, register(PHONE, "secret88", codes, local.server.store().smsCode(PHONE)).what);
        // 已注册的号码再也收不到注册短信
        new ImageCodeTask(handler).fetchImageCode();
        ImgYzm imgYzm = (ImgYzm) reply().obj;
        new PhoneCodeRequest(activity, true, handler, PHONE, local.server.store().imageCode(imgYzm.getSid()), imgYzm.getSid()).request();
        Message taken = reply();
        // An SMS request for a registered number answers 10017 with a reason.
        assertEquals(10017, taken.what);
        assertEquals("该手机号已注册", taken.obj);

        Message wrongPassword = login(PHONE, "secret99");
        // 10010 is a refused login, and the logged-in state stays off.
        assertEquals(10010, wrongPassword.what);
        assertEquals("用户名或密码错误", wrongPassword.obj);
        assertFalse(ImageLoaderUtil.isLoggedIn());
    }
}
