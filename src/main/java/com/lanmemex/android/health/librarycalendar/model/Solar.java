/*
 * Plain holder for a Gregorian date plus festival and solar-term text; the calendar code reads
 * solarYear, solarMonth and solarDay to match events and to convert to a lunar date.
 */
package com.lanmemex.android.health.librarycalendar.model;

/**
 * 公历日期
 *
 *
 */

public class Solar {

	/**
	 *	公历：day, month, year <br>
	 */
	public int solarDay;
	public int solarMonth;
	public int solarYear;
	
	// 显示模式
	public boolean isSolarFestival;// 阳历
	public String solarFestivalName;
	public String solar24Term;
	
	@Override
	public String toString() {
		return "Solar [solarDay=" + solarDay + ", solarMonth=" + solarMonth
				+ ", solarYear=" + solarYear + ", isSFestival="
				+ isSolarFestival + ", solarFestivalName=" + solarFestivalName
				+ ", solar24Term=" + solar24Term + "]";
	}
	
	
}
