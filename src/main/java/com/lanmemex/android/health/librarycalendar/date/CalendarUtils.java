/*
 * Builds the Monday-first grid of whole weeks that a month view shows, as a list of year, month
 * and day items. buildMonthGrid finds the weekday of the 1st and pads the first week with the end
 * of the previous month, using the three previous-month helpers. It then adds every day of the
 * month, counted with getDaysInMonth, and pads the last week with the start of the next month. The
 * previous-month helpers change the Calendar they receive and leave it on the 1st of its month.
 */
package com.lanmemex.android.health.librarycalendar.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日历工具类   负责日历的构造方法初始化日期      见buildMonthGrid()方法
 *
 *
 */
public class CalendarUtils {

    /**
     * 获取指定时间的上一个月的最后一天
     * @param date 指定时间
     * @return
     */
    public static int getLastDayOfMonth(Calendar date) {
      // Stepping back one day from the 1st lands on the last day of the previous month. Adding
      // that day back leaves the caller's Calendar on the 1st of its own month. For a March
      // Calendar the result is the length of February.
      date.set(Calendar.DAY_OF_MONTH,1);
      date.add(Calendar.DATE,-1);//减去一天
      int MaxDate =  date.get(Calendar.DAY_OF_MONTH);
      date.add(Calendar.DATE,1);//加上一天
      return MaxDate;
      }
    
    /**
     * 获取指定时间的上一个月份值
     * @param date
     * @return
     */
    public static int getMonthOfDate(Calendar date){
    	 // Same step back as getLastDayOfMonth. For a January Calendar this reads December and
    	 // returns 12.
    	 date.set(Calendar.DAY_OF_MONTH,1);
         date.add(Calendar.DATE,-1);//减去一天
         int MaxDate =  date.get(Calendar.MONTH);
         date.add(Calendar.DATE,1);//加上一天
         return MaxDate+1;//月份从0开始计算   需+1
    }
    
    /**
     * 获取指定时间的上一个月的年份值
     * @param date
     * @return
     */
    public static int getYearOfDate(Calendar date){
    	 // For a January Calendar this returns the year before.
    	 date.set(Calendar.DAY_OF_MONTH,1);
         date.add(Calendar.DATE,-1);//减去一天
         int MaxDate =  date.get(Calendar.YEAR);
         date.add(Calendar.DATE,1);//加上一天
         return MaxDate;
    }

    /*
     * 获取某年某月一共有多少天
     */
    public static int getDaysInMonth(int year, int month) {

        Calendar rightNow = Calendar.getInstance();
        // The day is set to 1 before the year and month, so a current day such as 31 cannot roll a
        // 30-day month into the next one before the maximum is read.
        rightNow.set(Calendar.DAY_OF_MONTH, 1);
        rightNow.set(Calendar.YEAR, year);
        rightNow.set(Calendar.MONTH, month - 1);
        return rightNow.getActualMaximum(Calendar.DAY_OF_MONTH);

    }

    /**
     * 构造该月按整周排列的日期grid
     *
     * @return 返回网格中对应的年月日信息
     */
    public static List<DateItem> buildMonthGrid(int year, int month) throws ParseException {

        List<DateItem> monthDateGrid = new ArrayList<>();
        //获取传递年月的一个月的总天数
        int totalDays = getDaysInMonth(year, month);

        //日历开始时间
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        calendar.setTime(sdf.parse(year + "-" + month + "-" + "1"));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        //在本月周几开始
        int firstDayWeekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        //日历周以周一开始，周日记为7
        if (firstDayWeekday == 0) firstDayWeekday = 7;
        //重新设置为本月第一天
        calendar.setTime(sdf.parse(year + "-" + month + "-" + "1"));

        // These three calls run on the same Calendar. Each leaves it on the 1st of the requested
        // month, so the next call steps back from the same point.
        int maxDate =  getLastDayOfMonth(calendar);
        int maxMonth = getMonthOfDate(calendar);
        int maxYear = getYearOfDate(calendar);
        /**
         * 按本月第一天是周几，补上上个月末尾的日期
         */
        for (int i = 0; i < firstDayWeekday-1; i++)
        {
        	
        	if(!(firstDayWeekday == 1)){
        		// The firstDayWeekday - 1 leading cells count up to the previous month's last day.
        		// Starting on Wednesday (3) after a 30-day month, i = 0 gives 30 - 3 + 0 + 2 = 29
        		// and i = 1 gives 30.
        		monthDateGrid.add(new DateItem(maxYear,maxMonth,maxDate-firstDayWeekday + i + 2));
        	}
        	
        }

        int totalDaysIndex = 1;
        /**
         * 将本年本月的日期集合创建完成
         */
        for (int i = 1; i <= totalDays; i++)
        {
        	
        	// The current month's days are numbered 1 to totalDays.
        	monthDateGrid.add(new DateItem(year,month,totalDaysIndex++));
            //按日重新设置Calendar
        	calendar.setTime(sdf.parse(year + "-" + month + "-" + i));
        }

        //补上下个月开头的日期，凑满最后一周
        for (int i = 1; i <= 7 - (firstDayWeekday - 1 + totalDays) % 7; i++)
        {
        	// (leading cells + totalDays) % 7 is the number of days already in the last week. With
        	// 2 leading cells and 30 days, 32 % 7 = 4, so days 1 to 3 of the next month are added.
        	// A remainder of 0 gives 7, and this check then adds nothing, so no empty extra week
        	// appears.
        	if(!(7 - (firstDayWeekday - 1 + totalDays) % 7 == 0) && !(7 - (firstDayWeekday - 1 + totalDays) % 7 == 7)){
        		
        		int currentMonth = month + 1;
        		int currentYear = year;
        		// December rolls over to January of the following year.
        		if(currentMonth == 13) {
        			currentMonth = 1;
        			currentYear = year + 1;
        		}
        		monthDateGrid.add(new DateItem(currentYear,currentMonth,i));
        	}
        	
        }
        return monthDateGrid;
    }

    /**
     * One grid cell. Its month is 1-based, as passed to buildMonthGrid.
     */
    public static class DateItem{

        private int year;
        private int month;
        private int day;

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public DateItem(int year, int month, int day)
        {
            this.year = year;
            this.month = month;
            this.day = day;
        }

    }
}
