/*
 * Static helpers around Calendar and SimpleDateFormat that read the current date and time fields,
 * give Chinese weekday and month names, convert between millisecond timestamps and date strings,
 * and compare a given year, month and day with today. The only shared state is the class-level
 * calendar, which the hour, minute and second getters use; every other method builds its own
 * Calendar or SimpleDateFormat on each call. Months passed in and returned are 1-based, unlike
 * Calendar.MONTH. parseTime, reformatDate and getChineseMonthName catch their exceptions and
 * return 0 or an empty string instead of throwing.
 */
package com.lanmemex.android.health.librarycalendar.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** 
 * 时间工具类
 * 
 */
public class CalendarDateUtils {

    /**
     * Built once when the class is loaded and never updated in this class, so getCurrentHour,
     * getCurrentMinute and getCurrentSecond report the time captured then, while the year, month
     * and day getters call Calendar.getInstance() each time.
     */
    static Calendar calendar = Calendar.getInstance();

    /**
     * 获取当前年
     * @return
     */
    public static int  getCurrentYear(){
        return Calendar.getInstance().get(Calendar.YEAR);
    }
    /**
     * 获取当前月
     * @return
     */
    public static  int getCurrentMonth(){
        return Calendar.getInstance().get(Calendar.MONTH) +1;//Calendar中月份从0开始  所以需要+1
    }

    /**
     *  获取当前日
     * @return
     */
    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取当前小时
     * @return
     */
    public static  int getCurrentHour(){
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 获取当前分钟
     * @return
     */
    public static  int getCurrentMinute(){
        return calendar.get(Calendar.MINUTE);
    }

    /**
     * 获取当前秒
     * @return
     */
    public static  int getCurrentSecond(){
        return calendar.get(Calendar.SECOND);
    }

    public  static String getTodayWeekName(){
        final String[] weekDays = { "星期日", "星期一", "星期二",  "星期三", "星期四","星期五", "星期六" };
        int w;
        Calendar cal = Calendar.getInstance();
        Date date = new Date();
        cal.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes the
        // Sunday-first array. Monday gives 2 - 1 = 1, the second entry.
        w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0){
            w = 0;
        }
        return  weekDays[w];
    }
    public  static String getWeekName(long time){
        final String[] weekDays = { "星期日", "星期一", "星期二",  "星期三", "星期四","星期五", "星期六" };
        int w;
        Calendar cal = Calendar.getInstance();
        // Same lookup as getTodayWeekName, but for an epoch-millisecond timestamp read in the
        // default time zone.
        cal.setTimeInMillis(time);
        w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0){
            w = 0;
        }
        return  weekDays[w];
    }

    //获取yyyy-MM-dd格式日期对应的周几名称
    public static String getWeekNameOfDate(String time){
    	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Pattern E yields the weekday name of the default locale, not the fixed strings used by
        // the two methods above.
        SimpleDateFormat s = new SimpleDateFormat("E");
        Date date = null;
		try {
			date = dateFormat.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return s.format(date);
    }
    

    /**
     * 获取当前时间
     * @param simpleDateFormat
     * @return
     */
    public static String formatNow(SimpleDateFormat simpleDateFormat) {
        return simpleDateFormat.format(new Date());
    }

    /**
     * 获取当前时间戳
     * @return
     */
    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 将日期字符串按格式转换为时间戳
     * @param cosTime
     * @param formatTime
     * @return
     */
    public static long parseTime(String cosTime, String formatTime) {
        long mTime = 0;
        try {
            // Because the format is created inside the try, an invalid pattern, like a null or
            // unparseable date string, ends in the catch and the method returns 0.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatTime);
            Date date = simpleDateFormat.parse(cosTime);
            mTime = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mTime;
    }

    /**
     * 格式化时间
     * @param time
     * @param format
     * @return
     */
    public static String formatTime(long time, String format) {
        // A null or empty pattern falls back to the full date and time with seconds.
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat formatDate = new SimpleDateFormat(format);
        return formatDate.format(new Date(time));
    }
    public static String reformatDate(String date, String toFormat) {
    	SimpleDateFormat formatDate = new SimpleDateFormat(toFormat);
    	String finDate = "";
		try {
			// Parses and formats with the same pattern, so the input must already match toFormat.
			// The round trip only normalizes it: with yyyy-MM-dd a one-digit month is padded to
			// two digits, and default lenient parsing rolls an out-of-range day into the next
			// month. A ParseException leaves the result empty.
			finDate = formatDate.format(formatDate.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
        return finDate;
    }


    /** 
     * 判断是否是今天或是以后
     * @param year
     * @param month 
     * @param day 
     * @return 
     */
    public static boolean isOnOrAfterToday(int year, int month, int day){
        // Compares year, then month, then day with today's values. Month is 1-based to match
        // getCurrentMonth, and today itself returns true. Each getCurrent call reads the clock
        // again.
        if(year > getCurrentYear()){
            return true;
        }else if(year <= getCurrentYear()){
            if(year == getCurrentYear()){
                if(month > getCurrentMonth()){
                    return true;
                }else if(month <= getCurrentMonth()){
                    if(month == getCurrentMonth()){
                        if(day >= getCurrentDay()){
                            return true;
                        }else if(day < getCurrentDay()){
                            return false;
                        }
                    }else {
                        return false;
                    }
                }
            }else {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断自定义日期与当前月份之间的关系
     */
    public static boolean isOnOrAfterMonth(int cYear, int cMonth){
        // Same cascade as isOnOrAfterToday without the day step, so any day of the current month
        // counts as on or after.
        if(cYear > getCurrentYear()){
            return true;
        }else if(cYear <= getCurrentYear()){
            if(cYear == getCurrentYear()){
                if(cMonth >= getCurrentMonth()){
                    return true;
                }else if(cMonth < getCurrentMonth()){
                    return false;
                }
            }else {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取月份中文名称 从1月到12月
     * @param month 数字格式月份
     * @return 中文格式月份
     */
    public static String getChineseMonthName(String month){
        String chinaMonthName = "";
        String[] chinaMonthArray = {"一月","二月","三月","四月","五月","六月","七月","八月","九月","十月","十一月","十二月"};
        try {
            // "1" maps to index 0 and "12" maps to index 11. A null, non-numeric or out-of-range
            // value is caught, and the empty string is returned.
            chinaMonthName = chinaMonthArray[Integer.valueOf(month) - 1];
        }catch (Exception e){
            e.printStackTrace();
        }
        return chinaMonthName;
    }
}
