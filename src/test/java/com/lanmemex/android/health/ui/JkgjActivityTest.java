package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.TaskResponse;
import com.lanmemex.android.health.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;

/**
 * 健康管家：打开当日计划，点睡眠任务记下睡眠，任务即完成，计划页刷新完成数
 */
@RunWith(RobolectricTestRunner.class)
public class JkgjActivityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private static String text(JkgjActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** 点计划中名为 name 的任务，回答打开的页面 */
    private static Intent tapTask(JkgjActivity activity, String name) {
        ListView list = (ListView) activity.findViewById(R.id.listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof TaskResponse && name.equals(((TaskResponse) item).getName())) {
                // The click goes to a freshly built row, so it relies on the listener that getView
                // sets on ll_item.
                list.getAdapter().getView(i, null, list).findViewById(R.id.ll_item).performClick();
            }
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    private static JkgjActivity openPlan() throws Exception {
        JkgjActivity activity = Robolectric.buildActivity(JkgjActivity.class).setup().get();
        // The count line appears only after the plan has loaded from the server.
        LocalServer.await(() -> text(activity, R.id.tv_content).startsWith("今日任务"));
        return activity;
    }

    @Test
    public void theDaysPlanListsTasksAndRecordingSleepTicksTheSleepTaskDone() throws Exception {
        Store.User user = server.login("13800000001", "123456");
        JkgjActivity activity = openPlan();
        assertEquals("今天", text(activity, R.id.tv_title));
        // None of the seven tasks is done at the start of the day.
        assertEquals("今日任务已完成(0/7)", text(activity, R.id.tv_content));
        ListView list = (ListView) activity.findViewById(R.id.listView);
        // Header and footer rows are not tasks, so they are subtracted from the count.
        assertEquals(7, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        // 点“睡眠”任务：打开添加睡眠（计划任务方式，带任务 id）
        Intent next = tapTask(activity, "睡眠");
        assertEquals(AddSmActivity.class.getName(), next.getComponent().getClassName());
        // Type 2 is the plan-task mode, in which saving also completes the task.
        assertEquals(2, next.getIntExtra("type", 0));

        // 完成：按默认的入睡、起床时间记下，页面关闭，计划页收到更新后刷新
        AddSmActivity addSm = Robolectric.buildActivity(AddSmActivity.class, next).setup().get();
        // Nothing is changed, so the default bedtime and wake time are saved.
        addSm.findViewById(R.id.rlOperateTxt).performClick();
        LocalServer.await(addSm::isFinishing);
        assertTrue(addSm.isFinishing());
        Map<String, Object> stored = server.server.store().rows("sleep", user.uid).get(0);
        // The default wake time is stored as "06:00".
        assertEquals("06:00", stored.get("_end"));
        // The plan refreshes only after the update arrives, so wait for the count to reach 1/7.
        LocalServer.await(() -> text(activity, R.id.tv_content).equals("今日任务已完成(1/7)"));
        assertEquals("今日任务已完成(1/7)", text(activity, R.id.tv_content));
    }

    @Test
    public void aSportChosenForTheSportTaskIsSubmittedAndCountsInThePlan() throws Exception {
        Store.User user = server.login("13800000002", "123456");
        JkgjActivity plan = openPlan();
        Intent next = tapTask(plan, "运动");
        assertEquals(SportDetailActivity.class.getName(), next.getComponent().getClassName());
        SportDetailActivity detail = Robolectric.buildActivity(SportDetailActivity.class, next).setup().get();
        // 标准运动消耗到达后才能添加运动
        LocalServer.await(() -> ((TextView) detail.findViewById(R.id.tv_kaluli)).getText().toString().startsWith("能量"));
        detail.findViewById(R.id.tv_addsport).performClick();
        Intent types = shadowOf(detail).getNextStartedActivity();
        SelectSportTypeActivity type = Robolectric.buildActivity(SelectSportTypeActivity.class, types).setup().get();
        ListView typeList = ((com.handmark.pulltorefresh.library.PullToRefreshListView) type.findViewById(R.id.listView)).getRefreshableView();
        LocalServer.await(() -> type.adapter.getCount() > 0);
        typeList.performItemClick(null, 1, 0);
        Intent chosen = shadowOf(type).getNextStartedActivity();
        SelectSportDetailActivity minutes = Robolectric.buildActivity(SelectSportDetailActivity.class, chosen).setup().get();
        String sportName = ((TextView) minutes.findViewById(R.id.tv_name)).getText().toString();
        minutes.findViewById(R.id.rlOperateTxt).performClick();
        // Idling delivers the result, which closes both the minutes page and the type list.
        ShadowLooper.idleMainLooper();
        assertTrue(minutes.isFinishing());
        assertTrue(type.isFinishing());

        // 回到运动页：选的运动在列表里，完成即提交
        ListView chosenList = (ListView) detail.findViewById(R.id.listView);
        // The sport just chosen is the only entry.
        assertEquals(1, chosenList.getAdapter().getCount());
        // 服务端先拒绝一次（运动项目暂不在目录中）：页面留着，再点完成时每项运动只提交一次
        List<Map<String, Object>> catalogue = server.server.store().cat("sports");
        Map<String, Object> picked = server.server.store().catFind("sports", "name", sportName);
        // Without the sport in the catalogue the server rejects addSport, which exercises the
        // failure path.
        catalogue.remove(picked);
        detail.findViewById(R.id.rlOperateTxt).performClick();
        // Wait for the call and for the progress dialog to close, so the page is checked after the
        // failure has been handled.
        LocalServer.await(() -> server.server.calls.contains("addSport") && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(detail.isFinishing());
        // Restored for the retry; the retry must not submit the sport a second time.
        catalogue.add(picked);
        detail.findViewById(R.id.rlOperateTxt).performClick();
        LocalServer.await(detail::isFinishing);
        assertTrue(detail.isFinishing());
        Map<String, Object> progress = server.server.store().rows("progress", user.uid).get(0);
        java.util.List<?> sports = (java.util.List<?>) progress.get("_sports");
        assertEquals(1, sports.size());
        String nameId = String.valueOf(((Map<?, ?>) sports.get(0)).get("nameId"));
        assertEquals(sportName, server.server.store().catFind("sports", "id", nameId).get("name"));
        // sportNum 10 is what the minutes page submits when nothing is changed there.
        assertEquals(10, ((Number) ((Map<?, ?>) sports.get(0)).get("sportNum")).intValue());
        LocalServer.await(() -> text(plan, R.id.tv_content).equals("今日任务已完成(1/7)"));
        assertEquals("今日任务已完成(1/7)", text(plan, R.id.tv_content));
    }
}
