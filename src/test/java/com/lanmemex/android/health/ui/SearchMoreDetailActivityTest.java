/*
 * Runs a global search for 高血压 and follows its "more" link for health knowledge. SearchActivity is
 * started with the query in the content extra, and the intent it starts is checked and used to
 * build SearchMoreDetailActivity. That page's title and list are checked, and one row is clicked
 * to open NewsDetailActivity with the article passed as a News in entity_key. The test seeds no
 * data, so the results come from the local server's existing content.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.News;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 全局搜索：某一类的“更多”列出该类的全部结果，一条打开其页面
 */
@RunWith(RobolectricTestRunner.class)
public class SearchMoreDetailActivityTest {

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
    public void moreKnowledgeListsTheMatchingArticlesAndOneOpens() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        intent.putExtra("content", "高血压");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // The result area becomes visible only after the search reply has arrived.
        LocalServer.await(() -> search.findViewById(R.id.ll_result).getVisibility() == View.VISIBLE);
        search.findViewById(R.id.tv_more_knowledge).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchMoreDetailActivity.class.getName(), next.getComponent().getClassName());

        SearchMoreDetailActivity more = Robolectric.buildActivity(SearchMoreDetailActivity.class, next).setup().get();
        assertEquals("健康知识", Seen.text(more, R.id.tvTitle));
        ListView list = ((PullToRefreshListView) more.findViewById(R.id.listView)).getRefreshableView();
        // 头部 + 结果 + 底部
        LocalServer.await(() -> list.getCount() > 2);
        assertEquals(3, list.getCount());
        View row = Seen.row(list, 1);
        assertEquals("高血压患者每天吃多少盐合适", Seen.text(row, R.id.tvTitle));

        row.performClick();
        Intent open = shadowOf(more).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
        // The News in entity_key is the clicked row's article, identified by its title.
        assertEquals("高血压患者每天吃多少盐合适", ((News) open.getSerializableExtra("entity_key")).getTitle());
    }
}
