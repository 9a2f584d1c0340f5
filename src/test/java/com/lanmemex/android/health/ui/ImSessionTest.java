package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.chat.core.login.ImLoginHelper;
import com.lanmemex.android.health.server.Store;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 即时通讯会话：主页面登录 IM 后，进行中的问诊有医生的未读消息时，显示未读红点
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Host.Tabs.class, Host.Spec.class, Host.Activities.class})
public class ImSessionTest {

    // The doctor's IM account; the topic's doctorId must match the sender for the reply to count.
    private static final int DOCTOR = 80461;

    private LocalServer local;
    private Store.User me;

    // Results are ignored; the test checks the state afterwards.
    private static final TIMCallBack NONE = new TIMCallBack() {
        @Override public void onError(int code, String desc) { }
        @Override public void onSuccess() { }
    };

    @Before
    public void setUp() throws Exception {
        local = new LocalServer();
        me = local.login("13800000461", "pass1234");
        Host.bindStepService();
    }

    @After
    public void tearDown() throws Exception {
        // Logging out of IM keeps the next test from starting logged in; idling runs the logout
        // callback before the server stops.
        ImLoginHelper.logoutIm(NONE);
        ShadowLooper.idleMainLooper();
        local.stop();
    }

    @Test
    public void anUnreadDoctorReplyInAnOpenConsultationShowsTheBadge() throws Exception {
        Map<String, Object> topic = new HashMap<>();
        topic.put("_uid", me.uid);
        topic.put("uid", me.uid);
        topic.put("topicId", "7461");
        topic.put("doctorId", DOCTOR);
        // Status 1 marks the consultation as in progress, which the badge requires.
        topic.put("status", 1);
        topic.put("_likes", new ArrayList<>());
        topic.put("_replies", new ArrayList<>());
        local.server.store().add("topics", topic);
        // 医生发来一条消息
        ImLoginHelper.login(String.valueOf(DOCTOR), "sig", NONE);
        ShadowLooper.idleMainLooper();
        TIMMessage reply = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("检查结果出来了吗？");
        reply.addElement(text);
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(me.uid)).sendMessage(reply,
                new TIMValueCallBack<TIMMessage>() {
                    @Override public void onError(int code, String desc) { }
                    @Override public void onSuccess(TIMMessage message) { }
                });
        ShadowLooper.idleMainLooper();
        // The doctor logs out so that MainActivity logs in as the user.
        ImLoginHelper.logoutIm(NONE);
        ShadowLooper.idleMainLooper();

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // 登录 IM 后问完服务端的问诊与消息数
        LocalServer.await(() -> local.server.calls.contains("myTopic") && local.server.calls.contains("getMessageCount"));
        // Callbacks posted from background threads reach the main looper late; about 500 ms of
        // idling lets the badge update.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(String.valueOf(me.uid), TIMManager.getInstance().getLoginUser());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_unread).getVisibility());
        // Driving MainActivity through pause, stop and destroy also takes the tab activities down
        // through Host.Activities.
        controller.pause().stop().destroy();
    }
}
