/*
 * Logs in through LoginTask against a LocalServer and checks how AppPrefs keeps the session. The
 * preferences file on disk must hold none of these in plain text: phone number, password, token,
 * IM signature or nickname. The stored password must decrypt back with CryptoUtil.desDecrypt. The
 * in-process preference cache is then dropped by reflection, so every AppPrefs getter has to read
 * the file again, as after a restart.
 */
package com.lanmemex.android.health.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.entity.pojo.LoginPojo;
import com.lanmemex.android.health.server.Store;
import com.lanmemex.android.health.task.LoginTask;
import com.lanmemex.android.health.util.CryptoUtil;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {

    private LocalServer local;

    @Before
    public void setUp() throws Exception {
        local = new LocalServer();
    }

    @After
    public void tearDown() throws Exception {
        local.stop();
    }

    @Test
    public void loginSessionIsStoredEncryptedAndReadBackAfterARestart() throws Exception {
        // These values exist only on the server, so the AppPrefs getters below can return them
        // only if the login reply was stored.
        Store.User user = local.server.store().addUser("13812345678", "secret88");
        user.nickName = "小明";
        user.sex = "女";
        user.height = 165;
        user.weight = 52.5f;

        final List<Message> messages = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A copy is kept because the Message handed to handleMessage is recycled once the
                // call returns.
                messages.add(Message.obtain(msg));
            }
        };
        // The first argument is left null; the result comes back as a message to the handler.
        new LoginTask(null, handler, new LoginPojo("13812345678", "secret88", "", "")).execute();
        LocalServer.await(() -> !messages.isEmpty());
        // 10032 is the code this test expects as the first message after a successful login.
        assertEquals(10032, messages.get(0).what);

        // 磁盘上的首选项文件不含明文
        File file = new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs/health_settings.xml");
        String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // Each value is also the assertion message, so a failure names the value that leaked.
        for (String plain : new String[]{"13812345678", "secret88", user.token, user.imSign, "小明"}) {
            assertFalse(plain, xml.contains(plain));
        }
        // Captures the raw text stored under the "password" key. Decrypting it must give the
        // original password, which shows it is stored in transformed form, not left out.
        Matcher raw = Pattern.compile("<string name=\"password\">([^<]*)</string>").matcher(xml);
        assertTrue(raw.find());
        assertEquals("secret88", CryptoUtil.desDecrypt(raw.group(1)));

        // 重新从磁盘读取（如同重启后），会话仍在
        forgetLoadedPreferences();
        // The login check runs after the cache is dropped, so it too must be answered from the
        // reloaded file.
        assertTrue(ImageLoaderUtil.isLoggedIn());
        assertEquals(user.uid, AppPrefs.getUserId());
        assertEquals("13812345678", AppPrefs.getUserName());
        assertEquals("secret88", AppPrefs.getPassword());
        assertEquals(user.token, AppPrefs.getUserToken());
        assertEquals(user.imSign, AppPrefs.getUserSig());
        assertEquals("小明", AppPrefs.getNickName());
        assertEquals("女", AppPrefs.getSex());
        assertEquals(165, AppPrefs.getHeight());
        assertEquals(52.5f, AppPrefs.getWeight(), 0.001f);
        assertNotNull(AppPrefs.getHealthStatus());
    }

    /** 丢弃进程内已载入的首选项，下次读取时从文件重新载入 */
    private static void forgetLoadedPreferences() throws Exception {
        // ContextImpl keeps loaded SharedPreferences in the static sSharedPrefsCache. Setting it
        // to null makes the next getSharedPreferences call build new instances that read the XML
        // file.
        java.lang.reflect.Field cache = Class.forName("android.app.ContextImpl").getDeclaredField("sSharedPrefsCache");
        cache.setAccessible(true);
        cache.set(null, null);
    }
}
