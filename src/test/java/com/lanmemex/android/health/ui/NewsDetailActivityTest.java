/*
 * Drives the home news list against a fresh LocalServer. It opens the first article and checks
 * that its WebView got the stored HTML and that a read was recorded for the user. It then returns
 * and checks that the row's read count rose by one. The same test also checks that the two advert
 * tiles in the list's second row start MyDoctorActivity and YunBingLiActivity.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

/**
 * 健康资讯：首页的资讯打开文章，阅读记入服务器，返回后阅读数加一；广告按 id 打开各自的页面
 */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {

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
    public void anArticleOpensFromHomeIsCountedAsReadAndTheListShowsTheNewCount() throws Exception {
        Store.User me = server.login("13900000041", "123456");
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class)).setup().get();
        ListView list = ((PullToRefreshListView) home.findViewById(R.id.listView)).getRefreshableView();
        // The list fills asynchronously, so the test waits until at least one item row exists
        // beyond the header and footer views.
        LocalServer.await(() -> list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // 头部之后的第一条资讯
        int first = list.getHeaderViewsCount();
        View row = Seen.row(list, first);
        // The count is captured before the click so the later check is relative; for example, a
        // shown 7 must become 8.
        int count = Integer.parseInt(Seen.text(row, R.id.tv_num));

        row.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        NewsDetailActivity article = Robolectric.buildActivity(NewsDetailActivity.class, next).setup().get();
        // The article's WebView is the first child added to llContent. Its loaded data must equal
        // the htmlMessage of the first stored news item.
        WebView page = (WebView) ((LinearLayout) article.findViewById(R.id.llContent)).getChildAt(0);
        Map<String, Object> news = server.server.store().cat("news").get(0);
        assertEquals(news.get("htmlMessage"), shadowOf(page).getLastLoadData().data);
        // The read is written asynchronously, so the test waits for a reads row for this user and
        // then checks that it points at the opened news id.
        LocalServer.await(() -> !server.server.store().rows("reads", me.uid).isEmpty());
        assertEquals(news.get("id"), server.server.store().rows("reads", me.uid).get(0).get("_news"));

        article.findViewById(R.id.rlBack).performClick();
        assertTrue(article.isFinishing());
        // Runs queued main-thread work so the home list shows the new count before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals(String.valueOf(count + 1), Seen.text(Seen.row(list, first), R.id.tv_num));

        // 广告：1 我的医生，2 云病例
        android.view.ViewGroup advs = (android.view.ViewGroup) Seen.row(list, 1);
        assertEquals(2, advs.getChildCount());
        advs.getChildAt(0).performClick();
        assertEquals(MyDoctorActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        advs.getChildAt(1).performClick();
        assertEquals(YunBingLiActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
