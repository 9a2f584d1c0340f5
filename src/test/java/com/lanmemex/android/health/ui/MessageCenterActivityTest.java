package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 消息中心：从“我”打开，显示主页面取得的动态消息未读数，打开列表看到评论消息，点开对应动态；清空后列表与替身中都没有了
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Host.Tabs.class, Host.Spec.class, Host.Activities.class})
public class MessageCenterActivityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        Host.bindStepService();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    // Counts data rows only, leaving out header and footer views.
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void aCommentMessageIsCountedListedOpensItsPostAndIsCleared() throws Exception {
        Store.User me = server.login("13800000070", "123456");
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("_uid", me.uid);
        // A message of _type "2" is counted under tv_DtUnread, and tv_YblUnread is expected to
        // stay hidden.
        message.put("_type", "2");
        // busId comes back as the "id" extra of DongTaiDetailActivity.
        message.put("busId", "77");
        message.put("title", "评论了你的动态");
        message.put("content", "加油！");
        message.put("opType", "1");
        message.put("opTime", "2026-12-10 09:30");
        message.put("fromNickName", "老朋友");
        server.server.store().add("messages", message);

        // 主页面登录 IM 后取得消息数，显示未读红点；“我”里点消息中心
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The red dot appears only after MainActivity's asynchronous fetch, hence the wait.
        LocalServer.await(() -> main.get().findViewById(R.id.tv_unread).getVisibility() == View.VISIBLE);
        main.get().findViewById(R.id.tabWo).performClick();
        // The Wo tab runs inside MainActivity's LocalActivityManager, so the activities it starts
        // are recorded on main.
        Activity wo = main.get().getLocalActivityManager().getCurrentActivity();
        wo.findViewById(R.id.tv_message).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class, intent).setup().get();
        assertEquals("1", Seen.text(center, R.id.tv_DtUnread));
        assertEquals(View.GONE, center.findViewById(R.id.tv_YblUnread).getVisibility());

        center.findViewById(R.id.rl_DongTai).performClick();
        // The badge clears as soon as the row is tapped, before the list loads.
        assertEquals(View.GONE, center.findViewById(R.id.tv_DtUnread).getVisibility());
        Intent next = shadowOf(center).getNextStartedActivity();
        DtMessageActivity messages = Robolectric.buildActivity(DtMessageActivity.class, next).setup().get();
        ListView list = messages.listView.getRefreshableView();
        LocalServer.await(() -> rows(list) == 1);
        View row = Seen.row(list, 1);
        assertEquals("老朋友", Seen.text(row, R.id.tv_username));
        assertEquals("加油！", Seen.text(row, R.id.tv_content));
        assertEquals("2026-12-10 09:30", Seen.text(row, R.id.tv_time));
        row.findViewById(R.id.rl_all).performClick();
        Intent post = shadowOf(messages).getNextStartedActivity();
        assertEquals(DongTaiDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("77", post.getStringExtra("id"));

        // 清空
        messages.findViewById(R.id.rlOperateTxt).performClick();
        // Idling shows the confirm dialog before it is fetched.
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        LocalServer.await(() -> rows(list) == 0);
        assertEquals(0, rows(list));
        assertTrue(server.server.store().rows("messages", me.uid).isEmpty());
        // MainActivity is taken through pause, stop and destroy before tearDown stops the server.
        main.pause().stop().destroy();
    }
}
