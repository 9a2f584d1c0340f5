/*
 * Logs in a user and seeds that user's step rows for today and yesterday into the server's store.
 * It then opens StepActivity and checks today's steps, kilometres and kilocalories, the week's
 * totals, and the seven day columns, and that today's count reaches the StepCounterManager
 * singleton. It then switches the view to yesterday and follows the step-setting prompt to
 * StepSettingActivity.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import ttce.jinhe.step.StepCounterManager;

/**
 * 计步：今天与近 7 天的步数、公里、千卡，合计；今天的步数交给计步器；首次显示计步设置提示
 */
@RunWith(RobolectricTestRunner.class)
public class StepActivityTest {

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
     * Adds one step row for the user, keyed by the date string in "op_time", with the day's steps,
     * kilometres and kilocalories.
     */
    private void steps(Store.User u, String date, int count, double km, int kcal) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("_uid", u.uid);
        row.put("op_time", date);
        row.put("step_count", count);
        row.put("km_count", km);
        row.put("calorie_count", kcal);
        server.server.store().add("steps", row);
    }

    @Test
    public void todayAndTheWeekShowTheirStepsAndTodayIsHandedToTheStepCounter() throws Exception {
        Store.User user = server.login("13800000073", "123456");
        // The dates use the device's default time zone, and both dates come from the same
        // Calendar, so "yesterday" is one calendar day before "today", even across a month
        // boundary.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        String today = f.format(c.getTime());
        c.add(Calendar.DAY_OF_MONTH, -1);
        steps(user, today, 5000, 3.5, 200);
        steps(user, f.format(c.getTime()), 3000, 2.1, 120);

        StepActivity step = Robolectric.buildActivity(StepActivity.class).setup().get();
        // The figures arrive from the server after setup, so the test waits for today's count
        // before it reads any of them.
        LocalServer.await(() -> Seen.text(step, R.id.tvStepNumber).equals("5000"));
        assertEquals("5000", Seen.text(step, R.id.tvStepNumber));
        assertEquals("3.5", Seen.text(step, R.id.tvGls));
        assertEquals("200", Seen.text(step, R.id.tvKll));
        // The totals add both days: 5000 + 3000 = 8000 steps, 3.5 + 2.1 = 5.60 km shown with two
        // decimals, and 200 + 120 = 320 kcal; today's 3.5 km is shown without forced decimals.
        assertEquals("8000", Seen.text(step, R.id.tvTotalBs));
        assertEquals("5.60", Seen.text(step, R.id.tvTotalGls));
        assertEquals("320", Seen.text(step, R.id.tvTotalKll));
        // One column is shown for each of the seven days.
        assertEquals(7, ((android.view.ViewGroup) step.findViewById(R.id.llValueArea)).getChildCount());
        // Loading the page also hands today's 5000 steps to the step counter under today's date
        // string.
        assertEquals(5000, StepCounterManager.getInstance(RKApplication.app()).getTodayData(today).getSteps());

        // 昨天
        step.findViewById(R.id.rlDay6).performClick();
        assertEquals("3000", Seen.text(step, R.id.tvStepNumber));

        // 计步设置提示
        assertEquals(View.VISIBLE, step.findViewById(R.id.rl_step_setting).getVisibility());
        step.findViewById(R.id.rl_step_setting).performClick();
        assertEquals(StepSettingActivity.class.getName(), shadowOf(step).getNextStartedActivity().getComponent().getClassName());
    }
}
