/*
 * Checks the circle screen against a LocalServer. Each test builds NewQuanZiActivity through
 * Robolectric and drains the main looper. It then finds a page fragment, takes the list inside it
 * and waits until the adapter reaches an expected row count. The first test also logs in and
 * writes users and posts straight into the server's store, so the screens read them through their
 * normal requests. A fresh server is made before each test and stopped after it.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.TopDynamic;
import com.lanmemex.android.health.server.Store;
import com.lanmemex.android.health.util.HandlerUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 圈子：“健康”页列出全部动态（新的在前），“关注”页只列我关注的人的动态
 */
@RunWith(RobolectricTestRunner.class)
public class NewQuanZiActivityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** 替身中某人发的一条动态（同发布接口存的样子） */
    static void post(LocalServer server, Store.User u, String content, String tagId, String tagName) {
        // A LinkedHashMap keeps the keys in the order they are put. The id is taken from the
        // store's newId() and stored as a string.
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("_uid", u.uid);
        p.put("id", String.valueOf(server.server.store().newId()));
        p.put("content", content);
        // Both posts get the same time stamps, so the newest-first order checked below cannot come
        // from these two fields.
        p.put("pubTime", "2026-12-01 08:00:00");
        p.put("dateTime", "2026-12-01 08:00:00");
        p.put("tagId", tagId);
        p.put("tagName", tagName);
        p.put("status", "");
        p.put("pics", new ArrayList<>());
        p.put("_likes", new ArrayList<>());
        p.put("_replies", new ArrayList<>());
        p.put("_shares", 0);
        server.server.store().add("posts", p);
    }

    /** 圈子中某一页（健康或关注）的视图 */
    private static View page(NewQuanZiActivity circle, Class<?> page) {
        // Scans every fragment the manager holds and returns the view of the first instance of the
        // class. When none is found the test fails instead of getting null.
        for (Fragment f : circle.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(page + " not shown");
    }

    private static ListView list(View page) {
        // The listView id is a PullToRefreshListView. Its inner ListView is the one whose adapter
        // holds the header row, the post rows and the footer row.
        return ((com.handmark.pulltorefresh.library.PullToRefreshListView) page.findViewById(R.id.listView)).getRefreshableView();
    }

    @Test
    public void theHealthPageListsAllPostsNewestFirstAndTheFollowPageOnlyThoseOfPeopleIFollow() throws Exception {
        // Only the friend is followed. The stranger's post should therefore appear on the health
        // page but not on the follow page.
        Store.User me = server.login("13800000066", "123456");
        Store.User friend = server.server.store().addUser("13800000067", "123456");
        friend.nickName = "老朋友";
        Store.User stranger = server.server.store().addUser("13800000068", "123456");
        stranger.nickName = "路人";
        me.follows.add(friend.uid);
        // The friend posts first and the stranger second, so newest first puts the stranger at row
        // 1 and the friend at row 2.
        post(server, friend, "今天走了一万步", "g2", "运动打卡");
        post(server, stranger, "早餐吃燕麦", "g1", "健康饮食");

        NewQuanZiActivity circle = Robolectric.buildActivity(NewQuanZiActivity.class).setup().get();
        // Runs queued main-thread work so the fragments are attached before page() looks for them.
        ShadowLooper.idleMainLooper();
        ListView all = list(page(circle, DongTaiFragment.class));
        LocalServer.await(() -> all.getAdapter().getCount() == 4);   // 头部 + 2 条 + 底部
        assertEquals("路人", Seen.text(Seen.row(all, 1), R.id.tv_username));
        assertEquals("早餐吃燕麦", Seen.text(Seen.row(all, 1), R.id.tv_content));
        assertEquals("健康饮食", Seen.text(Seen.row(all, 1), R.id.tv_tag));
        assertEquals("老朋友", Seen.text(Seen.row(all, 2), R.id.tv_username));

        // Switching to the follow tab attaches AttentionFragment, and idling the looper lets it
        // build its view.
        circle.findViewById(R.id.ll_attention).performClick();
        ShadowLooper.idleMainLooper();
        View attention = page(circle, AttentionFragment.class);
        ListView followed = list(attention);
        // A count of 3 is the header, the one followed post and the footer.
        LocalServer.await(() -> followed.getAdapter().getCount() == 3);
        assertEquals("今天走了一万步", Seen.text(Seen.row(followed, 1), R.id.tv_content));
        assertEquals(View.GONE, attention.findViewById(R.id.rl_empty).getVisibility());
    }

    @Test
    public void aTopPostShowsItsAuthorAndOpensTheOfficialPage() throws Exception {
        NewQuanZiActivity circle = Robolectric.buildActivity(NewQuanZiActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Keeps the last DongTaiFragment the manager lists.
        DongTaiFragment all = null;
        for (Fragment f : circle.getSupportFragmentManager().getFragments()) {
            if (f instanceof DongTaiFragment) {
                all = (DongTaiFragment) f;
            }
        }
        TopDynamic top = new TopDynamic();
        // Fields are set by name through reflection, so renaming them in TopDynamic makes setField
        // throw.
        ReflectionHelpers.setField(top, "nickName", "健康管家");
        ReflectionHelpers.setField(top, "content", "本周健康话题");
        // Hands the item to the fragment's messageHandler with code 10191. The nickname view fills
        // only after the looper runs the message.
        HandlerUtil.sendMessage(all.messageHandler, 10191, top);
        ShadowLooper.idleMainLooper();
        assertEquals("健康管家", Seen.text(all.getView(), R.id.tv_nickname));

        all.getView().findViewById(R.id.ll_top).performClick();
        // The click must start OfficialActivity from the host activity, which
        // getNextStartedActivity reports.
        assertEquals(OfficialActivity.class.getName(), shadowOf(circle).getNextStartedActivity().getComponent().getClassName());
    }
}
