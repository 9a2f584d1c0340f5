package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.Sick;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 首页、搜索、症状自查结果：不需登录，数据来自服务端替身的目录
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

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
     * getNextStartedActivity takes the intent off Robolectric's queue, so each started screen can
     * be read only once.
     */
    private static String nextScreen(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeShowsTheCategoriesAndTheFirstCategorysNewsAndTheSearchBoxOpensSearch() throws Exception {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class)).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.listView)).getRefreshableView();
        // The pull-to-refresh list wraps its adapter with header rows; the wrapped adapter counts
        // only news items, so index 0 is the first news item.
        ListAdapter news = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // News loads asynchronously; wait until at least one item is shown.
        LocalServer.await(() -> news.getCount() > 0);

        LinearLayout tabs = (LinearLayout) activity.findViewById(R.id.ll_category);
        // One tab per category in the server's catalogue, no more and no fewer.
        assertEquals(server.server.store().cat("newsCategories").size(), tabs.getChildCount());
        // 第一个分类“健康饮食”下的资讯
        TextView title = (TextView) news.getView(0, null, list).findViewById(R.id.tvTitle);
        assertEquals("高血压患者每天吃多少盐合适", title.getText().toString());

        activity.findViewById(R.id.llSearch).performClick();
        assertEquals(SearchActivity.class.getName(), nextScreen(activity));
    }

    @Test
    public void searchFromVoiceShowsTheMatchingDiseaseWhichOpensItsPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        // The query comes in "content", as after voice input, so the search runs on start without
        // typing or a tap.
        intent.putExtra("content", "高血压");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        TextView sick = (TextView) activity.findViewById(R.id.tv_sick);
        // ll_result becomes visible only once the search answer has arrived.
        LocalServer.await(() -> activity.findViewById(R.id.ll_result).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, sick.getVisibility());
        assertEquals("高血压", sick.getText().toString());
        sick.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SickDetailActivity.class.getName(), next.getComponent().getClassName());
        // 101 is the catalogue id of 高血压, the same id the other tests rely on.
        assertEquals("101", ((Sick) next.getSerializableExtra("entity_key")).getId());
    }

    @Test
    public void symptomCheckListsThePossibleDiseasesAndARowOpensTheDisease() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PossibleSickResultActivity.class);
        intent.putExtra("content", "最近头晕心悸");
        PossibleSickResultActivity activity = Robolectric.buildActivity(PossibleSickResultActivity.class, intent)
                .setup().get();
        LocalServer.await(() -> activity.adapter.getCount() > 0);

        ListView list = (ListView) activity.findViewById(R.id.listView);
        // For this symptom text, row 1 is expected to hold 高血压.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("高血压", ((TextView) row.findViewById(R.id.tv_sick_name)).getText().toString());
        list.performItemClick(row, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SickDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", ((Sick) next.getSerializableExtra("entity_key")).getId());
    }
}
