package com.lanmemex.android.health;

import android.os.Handler;
import android.os.Looper;

import com.lanmemex.android.health.entity.pojo.LoginPojo;
import com.lanmemex.android.health.server.HealthServer;
import com.lanmemex.android.health.server.Store;
import com.lanmemex.android.health.task.LoginTask;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

/**
 * The backend stand-in for one test: started on 127.0.0.1, the app pointed at it, a user logged in through LoginTask.
 */
public final class ViewTestServer {

    private ViewTestServer() {
    }

    public static HealthServer start() throws Exception {
        HealthServer server = HealthServer.startFree();
        System.setProperty("health.server", server.url());
        forgetRequestUtil();
        return server;
    }

    public static void stop(HealthServer server) throws Exception {
        server.stop();
        System.clearProperty("health.server");
        forgetRequestUtil();
    }

    /** A registered user, logged in the way the login screen does it. */
    public static Store.User login(HealthServer server, String mobile, String password) throws Exception {
        Store.User user = server.store().addUser(mobile, password);
        new LoginTask(null, new Handler(Looper.getMainLooper()), new LoginPojo(mobile, password, "", "")).execute();
        waitFor(ImageLoaderUtil::isLoggedIn);
        return user;
    }

    /** Idles the main looper until the condition holds (at most about 10 s). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("condition not met in time", condition.call());
    }

    /** RequestUtil keeps the address it was built with: drop it so the next request uses the current one. */
    private static void forgetRequestUtil() throws Exception {
        for (String name : new String[]{"instance", "newinstance"}) {
            Field f = RequestUtil.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
    }
}
