/*
 * Seeds three posts under two tags through NewQuanZiActivityTest.post and opens the feed in
 * NewQuanZiActivity. Tapping one post's tag starts DtTagListActivity, which must list only that
 * tag's posts in reverse posting order. The title popup then switches the list to another tag. The
 * test reads DtTagListActivity's listView and tagPopup fields directly instead of searching views.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * 按标签看动态：点动态上的标签，只列这个标签的动态；标题下拉换一个标签
 */
@RunWith(RobolectricTestRunner.class)
public class DtTagListActivityTest {

    /**
     * A fresh server per test, created in setUp and stopped in tearDown.
     */
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void aTagTappedInTheFeedListsOnlyItsPostsAndTheTitleMenuSwitchesTag() throws Exception {
        Store.User me = server.login("13800000069", "123456");
        NewQuanZiActivityTest.post(server, me, "今天走了一万步", "g2", "运动打卡");
        NewQuanZiActivityTest.post(server, me, "早餐吃燕麦", "g1", "健康饮食");
        NewQuanZiActivityTest.post(server, me, "晚上跑了五公里", "g2", "运动打卡");

        NewQuanZiActivity circle = Robolectric.buildActivity(NewQuanZiActivity.class).setup().get();
        // Idles the main looper so the fragments exist before the fragment manager is searched.
        ShadowLooper.idleMainLooper();
        ListView feed = null;
        for (Fragment f : circle.getSupportFragmentManager().getFragments()) {
            if (f instanceof DongTaiFragment) {
                feed = ((PullToRefreshListView) f.getView().findViewById(R.id.listView)).getRefreshableView();
            }
        }
        // feed is reassigned inside the loop, so it is copied into an effectively final variable
        // that the await lambda can capture.
        ListView all = feed;
        // 5 = the three posts plus two other rows; row 1 is the latest post, tagged 运动打卡.
        LocalServer.await(() -> all.getAdapter().getCount() == 5);
        assertEquals("运动打卡", Seen.text(Seen.row(all, 1), R.id.tv_tag));
        Seen.row(all, 1).findViewById(R.id.tv_tag).performClick();
        Intent next = shadowOf(circle).getNextStartedActivity();
        assertEquals(DtTagListActivity.class.getName(), next.getComponent().getClassName());

        DtTagListActivity tagged = Robolectric.buildActivity(DtTagListActivity.class, next).setup().get();
        assertEquals("运动打卡", Seen.text(tagged, R.id.tvTitle));
        ListView list = tagged.listView.getRefreshableView();
        // 4 = the two 运动打卡 posts plus the same two other rows; the 健康饮食 post is left out.
        LocalServer.await(() -> list.getAdapter().getCount() == 4);
        assertEquals("晚上跑了五公里", Seen.text(Seen.row(list, 1), R.id.tv_content));
        assertEquals("今天走了一万步", Seen.text(Seen.row(list, 2), R.id.tv_content));

        // 标题下拉：全部标签，选“健康饮食”
        tagged.findViewById(R.id.ll_title).performClick();
        // The popup is created by the click and filled later, so the wait checks for null before
        // reading its list of 3 tags.
        LocalServer.await(() -> tagged.tagPopup != null && ((ListView) tagged.tagPopup.popupWindow.getContentView()
                .findViewById(R.id.listView)).getAdapter().getCount() == 3);
        ListView tags = (ListView) tagged.tagPopup.popupWindow.getContentView().findViewById(R.id.listView);
        assertEquals(3, tags.getAdapter().getCount());
        tags.performItemClick(null, 0, 0);
        assertEquals("健康饮食", Seen.text(tagged, R.id.tvTitle));
        // 3 = the one 健康饮食 post plus the two other rows.
        LocalServer.await(() -> list.getAdapter().getCount() == 3);
        assertEquals("早餐吃燕麦", Seen.text(Seen.row(list, 1), R.id.tv_content));
        // Choosing a tag must also dismiss the popup.
        assertTrue(!tagged.tagPopup.popupWindow.isShowing());
    }
}
