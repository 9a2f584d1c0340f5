/*
 * Checks under Robolectric that a kitchen push message, received while AboutActivity is open, both
 * posts one notification and shows a popup tip with a prefixed title and the body text. Clicking
 * the tip's bottom text starts JkgjActivity and closes the tip, and the notification click handler
 * also starts JkgjActivity. Before each test, setUp rebuilds the ChatManager singleton for the
 * current Application and logs in to a fresh LocalServer; tearDown stops that server.
 */
package com.lanmemex.android.health.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.chat.core.manager.ChatManager;
import com.lanmemex.android.health.ui.AboutActivity;
import com.lanmemex.android.health.ui.JkgjActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 推送：中央厨房的送餐消息在打开的页面上方提示，点提示或通知打开健康管家
 */
@RunWith(RobolectricTestRunner.class)
public class PushHelperTest {

    /**
     * Server for one test: created and logged in by setUp, stopped by tearDown.
     */
    private LocalServer local;

    @Before
    public void setUp() throws Exception {
        // 前台记录是进程内单例，只挂在进程的第一个 Application 上：Robolectric 每个测试换一个 Application，这里重挂
        Field instance = ChatManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so the receiver argument is null; clearing it lets init below build
        // a new instance.
        instance.set(null, null);
        ChatManager.init(RuntimeEnvironment.getApplication());
        local = new LocalServer();
        // The push init in the test runs after this login, so it has a user for the alias.
        local.login("13800000905", "pass1234");
    }

    @After
    public void tearDown() throws Exception {
        local.stop();
    }

    @Test
    public void kitchenPushShowsATipAndOpensTheHealthKeeper() {
        Application app = RuntimeEnvironment.getApplication();
        // 登录后主页面初始化推送：别名为用户，处理器就位
        PushHelper.initPush();
        // The open screen the tip is expected to appear over; setup() takes it to the resumed
        // state.
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();

        UMessage msg = new UMessage();
        msg.builder_id = 100;
        Map<String, String> extra = new HashMap<>();
        extra.put("informTitle", "午餐已送达");
        // The title and body travel in the extras; the assertions below show the title gets the
        // "【中央厨房】" prefix and the body is shown unchanged.
        extra.put("texterar", "请到一楼前台取餐");
        msg.extra = extra;
        // Calls the handler that initPush installed, as if the push SDK had delivered the message.
        PushAgent.getInstance(app).getMessageHandler().handleMessage(app, msg);
        // Runs whatever the handler posted to the main thread before the results are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());

        PopupWindow tip = shadowOf(app).getLatestPopupWindow();
        assertTrue(tip.isShowing());
        View content = tip.getContentView();
        assertEquals("【中央厨房】午餐已送达", ((TextView) content.findViewById(R.id.tv_tip)).getText().toString());
        assertEquals("请到一楼前台取餐", ((TextView) content.findViewById(R.id.tv_content)).getText().toString());
        // The bottom text of the tip is what opens the health keeper.
        content.findViewById(R.id.tvBottomMsg).performClick();
        // The start goes through the open activity, so it is read from that activity's shadow.
        assertEquals(JkgjActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!tip.isShowing());

        // 点通知栏里的通知
        PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, msg);
        // The notification click starts the activity from the application context, so the start is
        // read from the application's shadow.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(JkgjActivity.class.getName(), opened.getComponent().getClassName());
    }
}
