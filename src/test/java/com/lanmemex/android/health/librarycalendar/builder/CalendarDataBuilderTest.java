/*
 * Checks CalendarDataBuilder.buildMonthDays, which returns a month as whole weeks starting on
 * Monday, padded with days from the neighbouring months. Each day holds both its solar date and
 * its lunar date. The tests cover the padding around February 2024, the lunar new year boundary,
 * an ordinary mid-autumn date, and the 2023 leap second month with the ordinary month after it.
 */
package com.lanmemex.android.health.librarycalendar.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanmemex.android.health.librarycalendar.model.CalendarDay;
import com.lanmemex.android.health.librarycalendar.model.Lunar;

import org.junit.Test;

import java.util.List;

public class CalendarDataBuilderTest {

    /**
     * Searches by solar month and day together, because the grid also holds days of the months
     * before and after. A missing date fails the test with an AssertionError that names it.
     */
    private static CalendarDay find(List<CalendarDay> days, int month, int day) {
        for (CalendarDay d : days) {
            if (d.getSolar().solarMonth == month && d.getSolar().solarDay == day) {
                return d;
            }
        }
        throw new AssertionError("no " + month + "-" + day);
    }

    @Test
    public void monthGridStartsOnMondayWithTheDaysOfTheMonthBefore() {
        // 2024-02-01 是星期四：前面补 1 月 29、30、31 日，网格按整周排列
        List<CalendarDay> days = CalendarDataBuilder.buildMonthDays(2024, 2);
        // A size that is a multiple of 7 means the grid ends on a full week as well as starting on
        // one.
        assertEquals(0, days.size() % 7);
        assertEquals(1, days.get(0).getSolar().solarMonth);
        assertEquals(29, days.get(0).getSolar().solarDay);
        assertFalse(days.get(0).isInCurrentMonth());
        assertTrue(days.get(3).isInCurrentMonth());
        // Index 3 comes right after the three January padding days at indexes 0 to 2.
        assertEquals(1, days.get(3).getSolar().solarDay);
        // 2 月之后补 3 月开头
        CalendarDay last = days.get(days.size() - 1);
        assertEquals(3, last.getSolar().solarMonth);
    }

    @Test
    public void solarDaysCarryTheirLunarDates() {
        // 2024 春节：2 月 10 日为甲辰年正月初一，前一日为癸卯年腊月三十
        List<CalendarDay> feb = CalendarDataBuilder.buildMonthDays(2024, 2);
        Lunar newYear = find(feb, 2, 10).getLunar();
        assertEquals(2024, newYear.lunarYear);
        assertEquals(1, newYear.lunarMonth);
        assertEquals(1, newYear.lunarDay);
        // The eve still belongs to lunar year 2023, so lunarYear changes on the first day of the
        // first lunar month, not on the solar new year.
        Lunar eve = find(feb, 2, 9).getLunar();
        assertEquals(2023, eve.lunarYear);
        assertEquals(12, eve.lunarMonth);
        assertEquals(30, eve.lunarDay);
        // 2025 中秋：10 月 6 日为八月十五
        Lunar midAutumn = find(CalendarDataBuilder.buildMonthDays(2025, 10), 10, 6).getLunar();
        assertEquals(8, midAutumn.lunarMonth);
        assertEquals(15, midAutumn.lunarDay);
        assertFalse(midAutumn.isLeap);
    }

    @Test
    public void leapMonthFollowsItsNamesake() {
        // 2023 年闰二月：3 月 22 日为闰二月初一，2 月 20 日为二月初一
        List<CalendarDay> march = CalendarDataBuilder.buildMonthDays(2023, 3);
        Lunar leapFirst = find(march, 3, 22).getLunar();
        assertTrue(leapFirst.isLeap);
        assertEquals(2, leapFirst.lunarMonth);
        assertEquals(1, leapFirst.lunarDay);
        // The day before the leap month is the last day of the ordinary second month, so the plain
        // month comes first and its leap twin follows it.
        Lunar before = find(march, 3, 21).getLunar();
        assertFalse(before.isLeap);
        assertEquals(2, before.lunarMonth);
        assertEquals(30, before.lunarDay);
        // 闰月之后是三月：4 月 20 日为三月初一
        Lunar third = find(CalendarDataBuilder.buildMonthDays(2023, 4), 4, 20).getLunar();
        assertFalse(third.isLeap);
        assertEquals(3, third.lunarMonth);
        assertEquals(1, third.lunarDay);
    }
}
