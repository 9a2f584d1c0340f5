package com.lanmemex.android.health;

import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.server.HealthServer;
import com.lanmemex.android.health.task.http.RequestUtil;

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

    /** RequestUtil 单例保存了建立时的地址 */
    private static void resetRequestUtil() throws Exception {
        Field f = RequestUtil.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** 等待网络应答（投递到主线程），最多约 10 秒 */
    public static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
