package com.lanmemex.android.health;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanmemex.android.health.entity.pojo.LoginPojo;
import com.lanmemex.android.health.server.HealthServer;
import com.lanmemex.android.health.task.LoginTask;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;

/**
 * 测试用会话：App 连到本 JVM 共用的服务替身；login 在替身上注册用户，再像登录页一样经 LoginTask 登录，会话由 App 自己存入 AppPrefs。
 */
public final class TestSession {

    private TestSession() {
    }

    public static HealthServer server() {
        try {
            return HealthServer.shared();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 等条件成立（网络应答在 OkHttp 线程到达，再投递到主线程），最多 10 秒 */
    public static void await(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }

    public static void login(String mobile, String password) {
        if (server().store().user(mobile) == null) {
            server().store().addUser(mobile, password);
        }
        final Message[] answer = new Message[1];
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answer[0] = Message.obtain(msg);
            }
        };
        new LoginTask(null, handler, new LoginPojo(mobile, password, "", "")).execute();
        await(() -> answer[0] != null);
        if (!ImageLoaderUtil.isLoggedIn()) {
            throw new AssertionError("login refused: " + answer[0].obj);
        }
    }
}
