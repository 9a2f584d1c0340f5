/*
 * Walks the health tab end to end against a logged-in LocalServer: it opens the 服务包 page of
 * NewJianKangActivity, follows 更多 into ServiceListActivity, opens the first package and joins it,
 * then cancels it from ServiceStageActivity. At each step it checks both the server's serviceJoins
 * table and the same VipFragment view, which has to refresh after the join and again after the
 * cancel. setUp logs in and binds the step service before any activity is built. setUp and
 * tearDown clear the static instance fields of HealthFragment and VipFragment, so each test gets
 * new fragments.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * 服务包：健康页签“服务包”→ 更多 → 服务包详情，“加入”后进入康复训练阶段，在那里取消
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceDetailActivityTest {

    private LocalServer local;

    @Before
    public void setUp() throws Exception {
        local = new LocalServer();
        // Logging in before any activity is built means every request below is made as this user.
        local.login("13900000001", "abc123");
        Host.bindStepService();
        // 健康页的碎片是单例：每个测试一个新的
        ReflectionHelpers.setStaticField(HealthFragment.class, "instance", null);
        ReflectionHelpers.setStaticField(VipFragment.class, "instance", null);
    }

    @After
    public void tearDown() throws Exception {
        local.stop();
        // Clearing the fields again after the test keeps fragments created here out of tests in
        // other classes.
        ReflectionHelpers.setStaticField(HealthFragment.class, "instance", null);
        ReflectionHelpers.setStaticField(VipFragment.class, "instance", null);
    }

    @Test
    public void aPackageJoinedFromTheHealthTabIsCancelledInItsStages() throws Exception {
        NewJianKangActivity tab = Robolectric.buildActivity(NewJianKangActivity.class).setup().get();
        assertEquals("服务包", ((TextView) ((ViewGroup) tab.findViewById(R.id.ll_vip)).getChildAt(0)).getText().toString());
        tab.findViewById(R.id.ll_vip).performClick();
        // Running the main looper lets the pager switch that the click posted take effect before
        // its current item is read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((ViewPager) tab.findViewById(R.id.viewpager)).getCurrentItem());
        // This fragment view is reused to the end of the test; later assertions rely on it
        // updating while other activities are in front.
        View vip = VipFragment.getInstance().getView();
        // With no package joined, the page shows this prompt text and the iv_isshow image.
        LocalServer.await(() -> "选择适合您的健康服务".equals(Seen.text(vip, R.id.tv_name)));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.iv_isshow).getVisibility());

        // 更多 → 服务包列表 → 第一个服务包
        vip.findViewById(R.id.tv_more).performClick();
        Intent more = shadowOf(tab).getNextStartedActivity();
        assertEquals(ServiceListActivity.class.getName(), more.getComponent().getClassName());
        ServiceListActivity services = Robolectric.buildActivity(ServiceListActivity.class, more).setup().get();
        // The list view is awaited before it is looked up, so the cast on the next line never sees
        // null.
        LocalServer.await(() -> services.findViewById(R.id.listView) != null);
        ListView list = ((PullToRefreshListView) services.findViewById(R.id.listView)).getRefreshableView();
        // Row 0 is the pull-to-refresh header, so a count above 2 is used as the sign that the
        // package row at position 1 has arrived.
        LocalServer.await(() -> list.getAdapter().getCount() > 2);
        Seen.row(list, 1).findViewById(R.id.rl_item).performClick();
        Intent start = shadowOf(services).getNextStartedActivity();

        ServiceDetailActivity activity = Robolectric.buildActivity(ServiceDetailActivity.class, start).setup().get();
        TextView join = (TextView) activity.findViewById(R.id.tv_join);
        // The join label stays empty until the detail reply arrives, so a non-empty text shows the
        // screen has loaded.
        LocalServer.await(() -> join.getText().length() > 0);
        assertEquals("高血压管理包", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("0人已加入", ((TextView) activity.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("加入", join.getText().toString());

        join.performClick();
        LocalServer.await(() -> activity.isFinishing());
        assertTrue(activity.isFinishing());
        // A successful join adds exactly one row to the server's serviceJoins table.
        assertEquals(1, local.server.store().table("serviceJoins").size());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServiceStageActivity.class.getName(), next.getComponent().getClassName());
        // The stage screen is keyed by the same "sv1" package key that the detail screen was
        // opened with.
        assertEquals("sv1", next.getStringExtra("entity_key"));
        // 服务包页显示已加入的服务包
        ViewGroup cards = (ViewGroup) vip.findViewById(R.id.ll_vipContent);
        // After the join, the 服务包 page shows one card for the package, and the empty-state image
        // is hidden.
        LocalServer.await(() -> cards.getChildCount() == 1);
        assertEquals("高血压", Seen.text(cards.getChildAt(0), R.id.tv_name));
        assertEquals(View.GONE, vip.findViewById(R.id.iv_isshow).getVisibility());

        // 康复训练阶段：取消该服务包
        ServiceStageActivity stage = Robolectric.buildActivity(ServiceStageActivity.class, next).setup().get();
        stage.findViewById(R.id.rlOperate).performClick();
        // Cancelling goes through a confirmation dialog, and only its tv_sure button sends the
        // cancel.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        LocalServer.await(stage::isFinishing);
        // The cancel removes the join row, and the page goes back to its empty state, with the
        // image shown and the content area gone.
        assertTrue(local.server.store().table("serviceJoins").isEmpty());
        LocalServer.await(() -> vip.findViewById(R.id.iv_isshow).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, vip.findViewById(R.id.vipContent).getVisibility());
    }
}
