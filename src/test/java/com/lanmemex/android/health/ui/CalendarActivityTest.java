/*
 * Opens the health calendar with one recorded day in the current month, then checks that clicking
 * a day with no record leaves the screen open and clicking the recorded day finishes it with that
 * day's date as the result. The current month's page is found by scanning each pager page's
 * adapter days. That grid is then laid out, and position turns day numbers into adapter positions
 * for the clicks.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.CalendarItem;
import com.lanmemex.android.health.librarycalendar.adapter.CalendarDayAdapter;
import com.lanmemex.android.health.librarycalendar.model.CalendarDay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 健康管家的日历：本月有记录的日子可点，点了把日期交回
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    @Test
    public void onlyADayWithARecordIsPickedAndReturned() {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH) + 1;
        // The recorded day is the 1st, or the 2nd when today is the 1st, and empty is the day
        // after it. So the pair is 2 and 3 on the 1st and 1 and 2 otherwise, and both fall inside
        // any month.
        int recorded = now.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1, empty = recorded + 1;
        // Month and day are zero-padded (month 3 and day 1 become 03 and 01), so the string
        // matches the one the screen hands back.
        String date = String.format("%d-%02d-%02d", year, month, recorded);
        CalendarItem item = new CalendarItem();
        item.setDateStr(date);
        item.setHaveFinishData(1);
        List<CalendarItem> items = new ArrayList<>();
        items.add(item);

        Intent start = new Intent(RuntimeEnvironment.getApplication(), CalendarActivity.class)
                .putExtra("entity", (Serializable) items);
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, start).setup().get();
        // Runs posted main-thread work so the title and the pager pages are filled before they are
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(year + "年" + month + "月", Seen.text(calendar, R.id.tv_title));

        // 当前月的那一页
        ViewPager pager = calendar.findViewById(R.id.viewpager);
        // The pager can hold pages for neighbouring months. A page is kept when any of its
        // in-month days falls in this year and month, and a later match replaces an earlier one.
        GridView grid = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            GridView page = pager.getChildAt(i).findViewById(R.id.gv_calendar);
            for (CalendarDay d : ((CalendarDayAdapter) page.getAdapter()).getDays()) {
                if (d.isInCurrentMonth() && d.getSolar().solarMonth == month && d.getSolar().solarYear == year) {
                    grid = page;
                }
            }
        }
        // Gives the grid a fixed size and position so it has child views for the item clicks
        // below.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        List<CalendarDay> days = ((CalendarDayAdapter) grid.getAdapter()).getDays();

        // 没有记录的一天：不动
        shadowOf(grid).performItemClick(position(days, empty));
        assertFalse(calendar.isFinishing());
        // 有记录的一天：交回日期
        shadowOf(grid).performItemClick(position(days, recorded));
        assertTrue(calendar.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(calendar).getResultCode());
        assertEquals(date, shadowOf(calendar).getResultIntent().getStringExtra("data"));
    }

    /**
     * Returns the adapter index, not the day number. Padding days from other months are skipped by
     * isInCurrentMonth but still count in i, so if the month starts in the third cell, day 1 is
     * index 2. A day that is not found fails the test.
     */
    private static int position(List<CalendarDay> days, int day) {
        for (int i = 0; i < days.size(); i++) {
            if (days.get(i).isInCurrentMonth() && days.get(i).getSolar().solarDay == day) {
                return i;
            }
        }
        throw new AssertionError("no day " + day);
    }
}
