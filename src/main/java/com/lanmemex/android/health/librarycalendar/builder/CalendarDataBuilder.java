/*
 * Turns the date grid that CalendarUtils.buildMonthGrid returns for a year and month into
 * CalendarDay objects. Each solar date is paired with its lunar date from LunarConverter. Every
 * day starts with no event; the adapter sets that flag later.
 */
package com.lanmemex.android.health.librarycalendar.builder;

import com.lanmemex.android.health.librarycalendar.date.CalendarUtils;
import com.lanmemex.android.health.librarycalendar.date.LunarConverter;
import com.lanmemex.android.health.librarycalendar.model.CalendarDay;
import com.lanmemex.android.health.librarycalendar.model.Lunar;
import com.lanmemex.android.health.librarycalendar.model.Solar;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class CalendarDataBuilder {
	
	/**
	 * 生成年、月对应的CalendarDay列表
	 * @param year 年
	 * @param month	 月
	 * @return
	 */
    public static List<CalendarDay> buildMonthDays(int year, int month)
    {

    	List<CalendarDay> days = new ArrayList<>();
    	List<CalendarUtils.DateItem> monthDateGrid = null;
    	try {
    		//调用CalendarUtils类中的buildMonthGrid(year,month)方法，传入年和月  返回该月日历网格中所有天的列表
			monthDateGrid = CalendarUtils.buildMonthGrid(year, month);
		} catch (ParseException e) {
			// On ParseException the grid stays null, so the size() call below throws a
			// NullPointerException rather than giving an empty list.
			e.printStackTrace();
		}
		//获取所展示的天数
        int daysCount = monthDateGrid.size();
        for (int i = 0; i < daysCount; i++)
        {
            Solar solar = new Solar();
            solar.solarYear = monthDateGrid.get(i).getYear();
            solar.solarMonth = monthDateGrid.get(i).getMonth(); 
            solar.solarDay = monthDateGrid.get(i).getDay();

            Lunar lunar = LunarConverter.toLunar(solar);
            // Only the month number is compared, so grid entries from the neighbouring months come
            // out as not in the current month.
            CalendarDay calendarItem = new CalendarDay(month == monthDateGrid.get(i).getMonth(), false, solar, lunar);//not set has event now
            days.add(calendarItem);
        }
        return days;
    }

}
