/*
 * Opens the step and task rankings from the user's own UserCenterActivity, after seeding step rows
 * for two users. It checks the order, the own-place entry and the click-through to the other
 * user's center. The steps helper stores one record per call, dated at run time. Each test gets
 * its own LocalServer, stopped in tearDown.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 排行：从个人主页打开计步排名与任务排名，按步数排好，显示我的名次；点一行进入那人的主页
 */
@RunWith(RobolectricTestRunner.class)
public class PaiHangListActivityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private void steps(Store.User u, int count) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("_uid", u.uid);
        // The date is formatted from the current clock in yyyy-MM-dd form instead of being fixed,
        // so the row always carries the day the test runs.
        row.put("op_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        row.put("step_count", count);
        server.server.store().add("steps", row);
    }

    @Test
    public void theStepRankingOrdersUsersBySteps_showsMyPlace_andOpensAUser() throws Exception {
        Store.User me = server.login("13800000064", "123456");
        me.nickName = "我自己";
        Store.User other = server.server.store().addUser("13800000065", "123456");
        other.nickName = "小红";
        steps(me, 3000);
        steps(other, 8000);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCenterActivity.class);
        // The center opens for the logged-in user's own uid, passed under entity_key.
        intent.putExtra("entity_key", me.uid);
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class, intent).setup().get();
        center.findViewById(R.id.ll_jb).performClick();
        Intent next = shadowOf(center).getNextStartedActivity();
        StepPaiHangListActivity ranking = Robolectric.buildActivity(StepPaiHangListActivity.class, next).setup().get();
        ListView list = ((PullToRefreshListView) ranking.findViewById(R.id.listView)).getRefreshableView();
        // Three adapter rows are header, two users and footer. The 8000-step user must sit first
        // at position 1, above the 3000-step user.
        LocalServer.await(() -> list.getAdapter().getCount() == 3);
        assertEquals("小红", Seen.text(Seen.row(list, 1), R.id.tvName));
        assertEquals("8000", Seen.text(Seen.row(list, 1), R.id.tvStepCount));
        assertEquals("我自己", Seen.text(Seen.row(list, 2), R.id.tvName));
        assertEquals("3000", Seen.text(Seen.row(list, 2), R.id.tvStepCount));
        // 我的名次
        assertEquals("我自己", Seen.text(ranking, R.id.tvName));
        assertEquals("3000步", Seen.text(ranking, R.id.tvStepCount));

        Seen.row(list, 1).performClick();
        Intent user = shadowOf(ranking).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), user.getComponent().getClassName());
        // The clicked row must pass the other user's uid under the same entity_key extra; 0 is
        // only the fallback if the extra is absent.
        assertEquals(other.uid, user.getIntExtra("entity_key", 0));

        // 任务排名：完成天数
        center.findViewById(R.id.ll_rw).performClick();
        // The task ranking is launched from the same center built earlier, not from a new one.
        PaiHangListActivity tasks = Robolectric.buildActivity(PaiHangListActivity.class, shadowOf(center).getNextStartedActivity()).setup().get();
        ListView taskList = ((PullToRefreshListView) tasks.findViewById(R.id.listView)).getRefreshableView();
        LocalServer.await(() -> taskList.getAdapter().getCount() == 3);
        // No task data is seeded, so the top row shows 0 finish days.
        assertEquals("0", Seen.text(Seen.row(taskList, 1), R.id.tvFinishDays));
        assertEquals("健康排名", Seen.text(tasks, R.id.tvTitle));
    }
}
