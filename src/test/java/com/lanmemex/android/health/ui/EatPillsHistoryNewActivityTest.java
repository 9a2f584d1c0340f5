/*
 * Seeds one reminder that starts yesterday with a single daily 08:00 time, plus a dose row marking
 * yesterday's 08:00 dose as taken. The history is then opened from the calendar tab of
 * YytxNewActivity. The ExpandableListView must show one group for the medicine, with one child per
 * day and today first. Dates come from the real clock, and week() turns them into the weekday
 * labels the screen appends.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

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

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 用药历史：从提醒日历打开，按服药人分组，逐日列出各次服药及是否已服
 */
@RunWith(RobolectricTestRunner.class)
public class EatPillsHistoryNewActivityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** c 之后 days 天是周几 */
    private static String week(Calendar c, int days) {
        // Works on a clone so the caller's Calendar is not moved.
        Calendar d = (Calendar) c.clone();
        d.add(Calendar.DAY_OF_MONTH, days);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so subtracting 1 indexes this array; a
        // Wednesday (4) gives index 3, 周三.
        return new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"}[d.get(Calendar.DAY_OF_WEEK) - 1];
    }

    @Test
    public void theHistoryListsEachDayDoseAndWhetherItWasTaken() throws Exception {
        Store.User user = server.login("13800000062", "123456");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        String today = f.format(c.getTime());
        // c now stays at yesterday, so week(c, 1) later gives today's label and week(c, 0) gives
        // yesterday's.
        c.add(Calendar.DAY_OF_MONTH, -1);
        String yesterday = f.format(c.getTime());
        Map<String, Object> remind = new LinkedHashMap<>();
        remind.put("_uid", user.uid);
        remind.put("userRemindId", "602");
        remind.put("medicineName", "阿司匹林");
        remind.put("medicinePerson", "我");
        remind.put("medicineNum", "1");
        remind.put("medicineUnit", "片");
        remind.put("remindStartDate", yesterday);
        remind.put("cycleNum", 1);
        remind.put("cycleUnit", "天");
        remind.put("isUse", 1);
        remind.put("_times", Arrays.asList("08:00"));
        server.server.store().add("yytx", remind);
        Map<String, Object> taken = new LinkedHashMap<>();
        // The key joins the reminder id, the date and the time with underscores, naming
        // yesterday's 08:00 dose of reminder 602; _state 1 is shown below as icon_yes.
        taken.put("_key", "602_" + yesterday + "_08:00");
        taken.put("_state", 1);
        server.server.store().add("doses", taken);

        // 日历页的“历史”
        YytxNewActivity plan = Robolectric.buildActivity(YytxNewActivity.class).setup().get();
        // The calendar tab is selected first, and the looper idled, before rlOperateTxt is clicked
        // to start the history.
        plan.findViewById(R.id.rb_rili).performClick();
        ShadowLooper.idleMainLooper();
        plan.findViewById(R.id.rlOperateTxt).performClick();
        Intent next = shadowOf(plan).getNextStartedActivity();
        assertEquals(EatPillsHistoryNewActivity.class.getName(), next.getComponent().getClassName());

        EatPillsHistoryNewActivity history = Robolectric.buildActivity(EatPillsHistoryNewActivity.class, next).setup().get();
        ExpandableListView list = (ExpandableListView) history.findViewById(R.id.ex_listview);
        // The adapter is set only after the history loads, so the test waits for it to be
        // non-null.
        LocalServer.await(() -> list.getExpandableListAdapter() != null);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals("阿司匹林的服药记录", Seen.text(list.getExpandableListAdapter().getGroupView(0, false, null, list), R.id.tv_name));
        list.expandGroup(0);
        // 2 children: yesterday, the start date, and today.
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
        View first = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        assertEquals(today + "  " + week(c, 1), Seen.text(first, R.id.tv_date));
        assertEquals("08:00", Seen.text(first, R.id.tv_time));
        assertEquals("1片", Seen.text(first, R.id.tv_pillnum));
        // Today's dose has no dose row and shows shixiao; getCreatedFromResId tells which drawable
        // resource was set.
        assertEquals(R.drawable.shixiao, shadowOf(((android.widget.ImageView) first.findViewById(R.id.iv_icon)).getDrawable()).getCreatedFromResId());
        View second = list.getExpandableListAdapter().getChildView(0, 1, false, null, list);
        assertEquals(yesterday + "  " + week(c, 0), Seen.text(second, R.id.tv_date));
        assertEquals(R.drawable.icon_yes, shadowOf(((android.widget.ImageView) second.findViewById(R.id.iv_icon)).getDrawable()).getCreatedFromResId());
    }
}
