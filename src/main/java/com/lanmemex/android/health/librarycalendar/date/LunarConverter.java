/*
 * Converts a Gregorian date to a lunar year, month, day and leap flag using one bit-packed int per
 * year. toLunar counts whole days from a fixed base date, then subtracts full lunar years with
 * yearDays and full months with monthDays and leapDays until the remainder falls inside one month.
 */
package com.lanmemex.android.health.librarycalendar.date;

import com.lanmemex.android.health.librarycalendar.model.Lunar;
import com.lanmemex.android.health.librarycalendar.model.Solar;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 公历转农历（查表法，1900-2049年）
 */
public class LunarConverter {

	/**
	 * 每年一个数：低4位为闰月月份(0为无闰月)，第5-16位为1-12月大小月(1为30天)，第17位为闰月大小
	 */
	private static final int[] LUNAR_INFO = {
			0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
			0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
			0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
			0x06566, 0x0d4a0, 0x0ea50, 0x06e95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
			0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
			0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
			0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
			0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
			0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
			0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x055c0, 0x0ab60, 0x096d5, 0x092e0,
			0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
			0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
			0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
			0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
			0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0};

	/**
	 * Exact day length; both calendars below are UTC midnights with no daylight-saving jumps, so
	 * their millisecond difference divides evenly by it.
	 */
	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	// 农历y年的闰月月份，没有闰月返回0
	private static int leapMonth(int y) {
		// Indexing with y - 1900 means y must lie within the table's years, or the array access
		// throws.
		return LUNAR_INFO[y - 1900] & 0xf;
	}

	// 农历y年闰月的天数
	private static int leapDays(int y) {
		if (leapMonth(y) == 0) {
			return 0;
		}
		return (LUNAR_INFO[y - 1900] & 0x10000) != 0 ? 30 : 29;
	}

	// 农历y年m月的天数
	private static int monthDays(int y, int m) {
		// The mask slides right as m grows: m = 1 tests 0x8000 and m = 12 tests 0x10, the bits
		// 5-16 named in the table comment.
		return (LUNAR_INFO[y - 1900] & (0x10000 >> m)) != 0 ? 30 : 29;
	}

	// 农历y年的总天数
	private static int yearDays(int y) {
		// 348 is twelve 29-day months; the loop adds one day for each bit set from 0x8000 down to
		// 0x10, the bits monthDays reads, and the leap month's length is added last.
		int sum = 348;
		for (int i = 0x8000; i > 0x8; i >>= 1) {
			sum += (LUNAR_INFO[y - 1900] & i) != 0 ? 1 : 0;
		}
		return sum + leapDays(y);
	}

	/**
	 * 公历转农历
	 */
	public static Lunar toLunar(Solar solar) {
		Calendar base = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		// clear() zeroes the time fields so both instants are exact midnights; without it the
		// current time of day would leak into the offset.
		base.clear();
		base.set(1900, 0, 31);// 1900年正月初一
		Calendar date = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		date.clear();
		// Calendar months are 0-based, so the 1-based solarMonth is reduced by one.
		date.set(solar.solarYear, solar.solarMonth - 1, solar.solarDay);
		int offset = (int) ((date.getTimeInMillis() - base.getTimeInMillis()) / DAY_MILLIS);

		Lunar lunar = new Lunar();
		int year = 1900;
		// Full lunar years are subtracted while the offset is at least their length; offset 0, the
		// base date itself, leaves year 1900 and ends as month 1, day 1.
		while (year < 1900 + LUNAR_INFO.length && offset >= yearDays(year)) {
			offset -= yearDays(year);
			year++;
		}
		lunar.lunarYear = year;
		int leap = leapMonth(year);
		int month = 1;
		// Worked case: with leap month 4, a 29-day month 4 and offset 35 on reaching it, 35 - 29 =
		// 6 is below the leap length, giving leap month 4, day 7.
		while (month <= 12) {
			int days = monthDays(year, month);
			if (offset < days) {
				break;
			}
			offset -= days;
			if (month == leap) {
				// 闰月紧跟在同名月之后
				if (offset < leapDays(year)) {
					lunar.isLeap = true;
					break;
				}
				offset -= leapDays(year);
			}
			month++;
		}
		lunar.lunarMonth = month;
		// offset is a 0-based day within the month, hence the added one.
		lunar.lunarDay = offset + 1;
		return lunar;
	}
}
