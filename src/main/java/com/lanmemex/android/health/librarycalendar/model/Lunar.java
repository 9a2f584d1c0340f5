/*
 * Plain holder for a lunar date, its leap-month flag and festival data, with a helper that builds
 * the Chinese name of a lunar day from a tens prefix and an entry of CHINESE_NUMBERS.
 */
package com.lanmemex.android.health.librarycalendar.model;

/**
 * 农历日期
 *
 * 
 */

public class Lunar {
	/**
	 * 是否闰月 
	 */
	public boolean isLeap;
	/**
	 * 农历:day, month, year <br>
	 */
	public int lunarDay;
	public int lunarMonth;
	public int lunarYear;

	// 显示方式
	public boolean isLunarFestival;// 农历
	public String lunarFestivalName;

	static final String[] CHINESE_NUMBERS = {
		"\u4e00", "\u4e8c", "\u4e09", "\u56db",
		"\u4e94", "\u516d", "\u4e03", "\u516b",
		"\u4e5d", "\u5341", "\u5341\u4e00", "\u5341\u4e8c"
		};
		public static String getChineseDay(int day) 
		{
			String chineseTen[] ={"初","十","廿","卅"};
			
			// n picks the units entry: a multiple of ten maps to index 9, any other day to
			// day%10-1; day 21 gives prefix index 2 and n 0, day 30 gives prefix 3 and n 9.
			int n = day%10 == 0?9:day%10-1;
			// Days above 30 give an empty string.
			if (day > 30)
				return "";
			if (day == 10)
				return "初十";
			else
				return chineseTen[day/10] + CHINESE_NUMBERS[n];
		}
	@Override
	public String toString() {
		return "Lunar [isleap=" + isLeap + ", lunarDay=" + lunarDay
				+ ", lunarMonth=" + lunarMonth + ", lunarYear=" + lunarYear
				+ ", isLFestival=" + isLunarFestival + ", lunarFestivalName="
				+ lunarFestivalName + "]";
	}
}
