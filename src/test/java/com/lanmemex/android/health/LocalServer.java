package com.lanmemex.android.health;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanmemex.android.health.entity.pojo.LoginPojo;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.server.HealthServer;
import com.lanmemex.android.health.server.Store;
import com.lanmemex.android.health.task.LoginTask;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * 测试用：在 127.0.0.1 启动服务端替身并让 App 指向它；结束时停止并清除会话
 */
public class LocalServer {

    public final HealthServer server;

    public LocalServer() throws Exception {
        server = HealthServer.startFree();
        System.setProperty("health.server", server.url());
        resetRequestUtil();
    }

    public void stop() throws Exception {
        server.stop();
        System.clearProperty("health.server");
        resetRequestUtil();
        AppPrefs.clearAll();
    }

    /** 在替身上注册用户，再像登录页一样经 LoginTask 登录：会话由 App 自己存入 AppPrefs */
    public Store.User login(String mobile, String password) throws Exception {
        // An existing user is reused, so logging in twice with one mobile adds no duplicate.
        Store.User user = server.store().user(mobile);
        if (user == null) {
            user = server.store().addUser(mobile, password);
        }
        final Message[] answer = new Message[1];
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A copy is kept because the looper recycles the delivered message after
                // handleMessage returns.
                answer[0] = Message.obtain(msg);
            }
        };
        new LoginTask(null, handler, new LoginPojo(mobile, password, "", "")).execute();
        await(() -> answer[0] != null);
        // Any reply ends the wait. Success is judged by the login state alone, and the reply's obj
        // is shown on refusal.
        if (!ImageLoaderUtil.isLoggedIn()) {
            throw new AssertionError("login refused: " + (answer[0] == null ? null : answer[0].obj));
        }
        return user;
    }

    /** RequestUtil 单例保存了建立时的地址 */
    private static void resetRequestUtil() throws Exception {
        Field f = RequestUtil.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** 等待网络应答（投递到主线程），最多约 10 秒，等不到即失败 */
    public static void await(Callable<Boolean> done) throws Exception {
        boolean seen = done.call();
        // Checked once before the first sleep, so a condition that is already true returns at
        // once. 200 × 50 ms is about 10 s.
        for (int i = 0; i < 200 && !seen; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            seen = done.call();
        }
        if (!seen) {
            throw new AssertionError("not seen within 10 s");
        }
    }
}
