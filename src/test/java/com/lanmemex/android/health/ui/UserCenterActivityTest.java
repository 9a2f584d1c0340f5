/*
 * Exercises a user's profile page against a LocalServer. A logged-in user opens another user's
 * page, follows and then unfollows, and the fan count, the button label and the server-side follow
 * set change together. A follow also sends a broadcast meant for the feed page. On the user's own
 * page the follow button is hidden.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 圈子：进入别人的主页，关注、取消关注，粉丝数跟着变；自己的主页没有关注按钮
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Reads a view's text as a String; the id must belong to a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Opens the page for the user id passed as the entity_key extra, and returns only after the
     * fan label starts with "粉丝", which marks the profile as loaded.
     */
    private static UserCenterActivity open(int uid) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCenterActivity.class);
        intent.putExtra("entity_key", uid);
        UserCenterActivity page = Robolectric.buildActivity(UserCenterActivity.class, intent).setup().get();
        LocalServer.await(() -> text(page, R.id.tv_fans).startsWith("粉丝"));
        return page;
    }

    @Test
    public void followingAUserFromTheirPageCountsMeAsAFanAndUnfollowingUndoesIt() throws Exception {
        Store.User me = server.login("13800000041", "123456");
        // The second user is added straight into the server's store, so it exists without logging
        // in and its nickname can be set directly on the record.
        Store.User other = server.server.store().addUser("13800000042", "123456");
        other.nickName = "小明";

        UserCenterActivity page = open(other.uid);
        assertEquals("小明", text(page, R.id.tvNickName));
        assertEquals("粉丝：0", text(page, R.id.tv_fans));
        assertEquals("+ 关注", text(page, R.id.tv_isattention));

        page.findViewById(R.id.tv_isattention).performClick();
        // Following goes through the server, so the test waits for the count to reach 1 before
        // checking the label and the store.
        LocalServer.await(() -> text(page, R.id.tv_fans).equals("粉丝：1"));
        assertEquals("已关注", text(page, R.id.tv_isattention));
        assertTrue(me.follows.contains(other.uid));
        // 动态页收到更新通知
        boolean feedNotified = false;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            // |= keeps the flag true once any broadcast matches, whatever comes after it.
            feedNotified |= "DongTaiFragment.action".equals(sent.getAction());
        }
        assertTrue(feedNotified);

        page.findViewById(R.id.tv_isattention).performClick();
        LocalServer.await(() -> text(page, R.id.tv_fans).equals("粉丝：0"));
        assertEquals("+ 关注", text(page, R.id.tv_isattention));
        // Unfollowing removes the only entry and leaves the set empty.
        assertTrue(me.follows.isEmpty());

        // 自己的主页：不显示关注按钮
        UserCenterActivity mine = open(me.uid);
        // INVISIBLE rather than GONE, so the button still takes its space in the layout.
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.tv_isattention).getVisibility());
    }
}
