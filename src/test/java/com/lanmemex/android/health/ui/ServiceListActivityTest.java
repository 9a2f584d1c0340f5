/*
 * Opens ServiceListActivity against a LocalServer and waits for the category tabs, which are built
 * from the server's categories. It checks the two tab labels in order, reads the first package row
 * of the first category's list, and clicks it to check that ServiceDetailActivity is started with
 * the package's key.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.ui.view.NewsTabView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 健康服务包：按服务端的分类显示标签页，第一类的服务包列出，点一个打开它的详情
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceListActivityTest {

    private LocalServer local;

    @Before
    public void setUp() throws Exception {
        local = new LocalServer();
    }

    @After
    public void tearDown() throws Exception {
        local.stop();
    }

    @Test
    public void showsTheCategoriesAndOpensAPackage() throws Exception {
        ServiceListActivity activity = Robolectric.buildActivity(ServiceListActivity.class).setup().get();
        LinearLayout tabs = (LinearLayout) activity.findViewById(R.id.ll_category);
        // The tabs are added once the category reply arrives, so the test waits until both are
        // present before it reads their labels.
        LocalServer.await(() -> tabs.getChildCount() == 2);
        assertEquals("慢病管理", ((NewsTabView) tabs.getChildAt(0)).getTextView().getText().toString());
        assertEquals("康复服务", ((NewsTabView) tabs.getChildAt(1)).getTextView().getText().toString());

        // 第一类的列表（第 0 行是下拉刷新的头）
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.listView)).getRefreshableView();
        // A count above 2 means that data rows follow the header, so position 1 holds the first
        // package.
        LocalServer.await(() -> list.getAdapter().getCount() > 2);
        View row = list.getAdapter().getView(1, null, list);
        // The name view shows the package name and a second word joined by one space.
        assertEquals("高血压管理包 高血压", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        // The click target is the rl_item layout inside the row, not the row itself, and it starts
        // the detail screen with the package key "sv1" under "entity_key".
        row.findViewById(R.id.rl_item).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServiceDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("sv1", next.getStringExtra("entity_key"));
    }
}
