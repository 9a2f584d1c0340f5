/*
 * Follows a replay from the home header through three screens. LiveReplayActivity lists replays, a
 * row opens LiveListByIdActivity with that replay's parts, and a part opens LiveShowActivity.
 * After the mobile-data prompt is confirmed, LiveShowActivity loads the part's video URL from the
 * LocalServer into a WebView. Both lists are PullToRefreshListViews, so the test reads the wrapped
 * ListView and awaits its count, because the rows arrive from the server.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 直播回放：回放列表、一场的各段、播放页
 */
@RunWith(RobolectricTestRunner.class)
public class LiveReplayActivityTest {

    /**
     * A new server for each test, stopped in tearDown.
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
    public void aReplayOpensItsPartsAndAPartPlaysInTheWebPage() throws Exception {
        // 首页头部的"直播回放"
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        home.findViewById(R.id.tv_zbhf).performClick();
        Intent start = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveReplayActivity.class.getName(), start.getComponent().getClassName());
        LiveReplayActivity replays = Robolectric.buildActivity(LiveReplayActivity.class, start).setup().get();
        // The inner ListView; its count includes the header and footer rows as well as the data
        // rows.
        ListView list = ((PullToRefreshListView) replays.findViewById(R.id.listView)).getRefreshableView();
        // 头部 + 两场 + 底部
        LocalServer.await(() -> list.getCount() == 4);
        assertEquals(View.GONE, replays.findViewById(R.id.rlEmpty).getVisibility());
        // Position 1 holds the first replay, because position 0 is the header.
        View first = Seen.row(list, 1);
        assertEquals("高血压的家庭管理", Seen.text(first, R.id.tv_tittle));
        assertEquals("230人回看过", Seen.text(first, R.id.tv_redcount));

        first.findViewById(R.id.rl_live).performClick();
        Intent next = shadowOf(replays).getNextStartedActivity();
        assertEquals(LiveListByIdActivity.class.getName(), next.getComponent().getClassName());
        LiveListByIdActivity parts = Robolectric.buildActivity(LiveListByIdActivity.class, next).setup().get();
        ListView partList = ((PullToRefreshListView) parts.findViewById(R.id.listView)).getRefreshableView();
        // Two parts also sit between a header and a footer, so the first part is at position 1.
        LocalServer.await(() -> partList.getCount() == 4);
        View part = Seen.row(partList, 1);
        assertEquals("第一讲 认识高血压", Seen.text(part, R.id.tv_tittle));
        assertEquals("2024-03-10 19:00", Seen.text(part, R.id.tv_time));

        part.findViewById(R.id.iv_replay).performClick();
        Intent play = shadowOf(parts).getNextStartedActivity();
        assertEquals(LiveShowActivity.class.getName(), play.getComponent().getClassName());
        LiveShowActivity show = Robolectric.buildActivity(LiveShowActivity.class, play).setup().get();
        assertEquals("第一讲 认识高血压", Seen.text(show, R.id.tvTitle));
        // 不在 WiFi 下先提示流量，确认后播放
        assertEquals(View.VISIBLE, show.findViewById(R.id.ll_iswifi).getVisibility());
        show.findViewById(R.id.tv_sure).performClick();
        // Looked up after the confirm click, as the first child of llContent.
        WebView page = (WebView) ((LinearLayout) show.findViewById(R.id.llContent)).getChildAt(0);
        // The expected URL is the server's base URL joined with the part's video path, so the page
        // plays from the local server.
        assertEquals(server.server.url() + "video/v1-1.mp4", shadowOf(page).getLastLoadedUrl());
    }
}
