/*
 * Formats and parses date and time strings in the patterns yyyy-MM-dd HH:mm:ss, yyyy-MM-dd and
 * HH:mm, and builds Chinese display text such as weekdays, relative ages, greetings and durations.
 * Most methods make a new SimpleDateFormat on each call in the device's default time zone and read
 * the clock through System.currentTimeMillis or new Date. getWeekdayDateText and getTodayWeekIndex
 * are the exceptions: they use a fixed GMT+8 calendar. Parse failures are mostly caught and turned
 * into a fallback value such as the current time, 0, null or 未知, so callers must check for these
 * values rather than catch exceptions.
 */
package com.lanmemex.android.health.util;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 日期处理类
 */
public class DateUtil {
	/**
	 * 把时间戳(秒为单位)格式化为yyyy-MM-dd HH:mm:ss类型的字符串
	 * @param timestamp
	 * @return
	 */
	public static String formatTimestamp(long timestamp){
		// Zero is treated as no value and gives an empty string. Other values are seconds, scaled
		// by 1000 to milliseconds and formatted in the default time zone.
		if(timestamp==0) return "";
		Calendar calendar=Calendar.getInstance();
		calendar.setTimeInMillis(timestamp * 1000);
		Date date = calendar.getTime();
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}

	/**
	 * 把yyyy-MM-dd HH:mm:ss类型的时间转换成毫秒
	 * @param datetime
	 * @return 默认为当前日期
	 */
	public static long parseDateTime(String datetime){
		// A null or unparseable string lands in the catch, so the result falls back to the current
		// time, not 0.
		long millis = 0;
		try {
			millis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(datetime).getTime();
		} catch (Exception e) {
			e.printStackTrace();
			millis=System.currentTimeMillis();
		}
		return millis;
	}

	/**
	 * 把yyyy-MM-dd HH:mm:ss类型的时间转换成毫秒
	 * @param datetime
	 * @return 默认为当前日期
	 */
	public static long parseDateTimeMillis(String datetime){
		// Gives the same result as parseDateTime through parseDate and toMillis; an exception
		// still yields the current time.
		long millis = 0;
		try {
			Date date = DateUtil.parseDate(datetime, "yyyy-MM-dd HH:mm:ss");
			millis = date == null ? 0 : DateUtil.toMillis(date);
		} catch (Exception e) {
			e.printStackTrace();
			millis=System.currentTimeMillis();
		}
		return millis;
	}

	public static Date parseDate(String dateValue, String dateFormat) throws ParseException{
		return new SimpleDateFormat(dateFormat).parse(dateValue);
	}

	public static long toMillis(Date date)
	{
		return date.getTime();
	}

	public static String getTodayDate(){
		Date date = new Date(System.currentTimeMillis());
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	/**
	 * Calendar.MONTH counts from 0, hence the +1. DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday) and
	 * is mapped to its Chinese name.
	 */
	public static String getWeekdayDateText(){
		Calendar calendar = Calendar.getInstance();
		// 设置所需时区
		calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		// 获取当前月
		String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
		// 获取当前日
		String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
		String weekday=String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
		if("1".equals(weekday)){
			weekday="星期日";
		}else if("2".equals(weekday)){
			weekday="星期一";
		}else if("3".equals(weekday)){
			weekday="星期二";
		}else if("4".equals(weekday)){
			weekday="星期三";
		}else if("5".equals(weekday)){
			weekday="星期四";
		}else if("6".equals(weekday)){
			weekday="星期五";
		}else if("7".equals(weekday)){
			weekday="星期六";
		}
		// form格式化日期
		return weekday+"  "+month+"月"+day+"日";
	}

	/**
	 * @param time yyyy-MM-dd HH:mm:ss
	 * @throws Exception
	 */
	public static String getTimeAgo(String time) throws Exception {
		// The input must match yyyy-MM-dd HH:mm:ss; a parse failure propagates to the caller as an
		// exception.
		Date mdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
		Date d=  new Date();
		// Three or more whole days between then and now returns the original string unchanged, so
		// the month and year branches below only apply to differences that daysBetween puts under
		// 3.
		if(daysBetween(mdate, d) >= 3){
			//大于三天的直接显示日期
			return time;
		}
		time = "";
		// The long division truncates before ceil sees it, so 119 seconds gives 1 minute and
		// anything under 60 seconds gives 刚刚.
		int minute  = (int) Math.ceil((d.getTime() - mdate.getTime()) / 60000);
		if (minute == 0) {
			time = "刚刚";
		} else if (minute < 60) {
			time = minute + "分钟之前";
		}else if(minute >= 60 && minute < 1440){ //一小时 -- 24小时
			time = (int) Math.ceil(minute / 60) + "小时之前";
		} else if(minute >= 1440 && minute < 43200){ //一天 -- 30天
			time = (int) Math.ceil(minute / 1440) + "天之前";
		}else if(minute >= 43200 && minute < 518400){
			time = (int) Math.ceil(minute / 43200) + "月之前";
		}else if(minute >= 518400){
			time = (int) Math.ceil(minute / 518400) + "年之前";
		}
		return time;
	}


	/**
	 * 日期相减返回天数类型
	 * Date  from 开始时间
	 * Date  to  结束时间
	 * */
	public static double daysBetween(Date from, Date to) {
		// Millisecond difference divided by 86400000 in long arithmetic, so the result is whole
		// days truncated toward zero: 47 hours gives 1.0 and -47 hours gives -1.0.
		long from1 = from.getTime();
		long to1 = to.getTime();
		double days=(to1-from1)/86400000;
		return days;
	}
	
	public static String getCurrentHourMinute(){
		Date date = new Date(System.currentTimeMillis());
		return new SimpleDateFormat("HH:mm").format(date);
	}
	
	public static String getCurrentDateTime(){
		Date date = new Date(System.currentTimeMillis());
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}
	
	public static String getCurrentDate(){
		Date date = new Date(System.currentTimeMillis());
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}
	
	public static String getCurrentHourText(){
		Date date = new Date(System.currentTimeMillis());
		return new SimpleDateFormat("HH").format(date)+":00";
	}
	
	/**
	 * Expects a string starting with yyyy-MM-dd; the fixed substrings at 0–4, 5–7 and 8–10 throw
	 * on shorter input, which is caught and gives 未知.
	 */
	public static String getAgeText(String birthDate){
		if(TextUtils.isEmpty(birthDate))
			return "未知";
		
		try {
			// For an earlier year, age is counted in whole months, minus one if today's day of
			// month is before the birth day. Example: born month 5 day 20, now three years later
			// on month 3 day 10: 36+3−5=34, less one is 33, giving 2岁.
			int year = Integer.parseInt(birthDate.substring(0, 4));
			int curYear = getCurrentYear();
			if(curYear>year){
				int months = (curYear-year)*12 + getCurrentMonth() - Integer.parseInt(birthDate.substring(5, 7));
				if(getCurrentDay() < Integer.parseInt(birthDate.substring(8, 10))){
					months--;
				}
				if(months>=12){
					return months/12+"岁";
				}else if(months>0){
					return months+"个月";
				}
				// With a past year but zero months counted, for example a birth late in December
				// seen early in January, the age falls back to whole days between the two dates.
				int days = (int) daysBetween(parseDate(birthDate.substring(0, 10), "yyyy-MM-dd"), parseDate(getTodayDate(), "yyyy-MM-dd"));
				return days+"天";
			}else if(curYear<year){
				return "未知";
			}
			
			int month = Integer.parseInt(birthDate.substring(5, 7));
			int curMonth = getCurrentMonth();
			if(curMonth>month){
				int age = curMonth-month;
				return age+"个月";
			}else if(curMonth<month){
				return "未知";
			}
			
			int day = Integer.parseInt(birthDate.substring(8, 10));
			int curDay = getCurrentDay();
			if(curDay>day){
				int age = curDay-day;
				return age+"天";
			}else if(curDay<day){
				return "未知";
			}else{
				return "新生儿";
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "未知";
	}
	
	/**
	 * Turns yyyy-MM-dd into MM/dd; a string too short for the substrings gives --.
	 */
	public static String getMonthDayText(String date){
		if(TextUtils.isEmpty(date))
			return "--";
		
		try {
			return date.substring(5, 7)+"/"+date.substring(8, 10);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "--";
	}

	/**
	 * Each getCurrent* helper formats the current time with one field pattern and parses it back
	 * to an int; it returns 0 only if that fails.
	 */
	public static int getCurrentYear() {
		try {
			
			Date date = new Date(System.currentTimeMillis());
			return Integer.parseInt(new SimpleDateFormat("yyyy").format(date));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static int getCurrentMonth() {
		try {
			Date date = new Date(System.currentTimeMillis());
			return Integer.parseInt(new SimpleDateFormat("MM").format(date));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	private static int getCurrentDay() {
		try {
			Date date = new Date(System.currentTimeMillis());
			return Integer.parseInt(new SimpleDateFormat("dd").format(date));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static int getTodayWeekIndex(){
		Calendar c = Calendar.getInstance();
		c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		Date date=new Date();
		c.setTime(date);
		// Calendar numbers Sunday as 1, so subtracting one gives Sunday 0 through Saturday 6.
		int dow = c.get(Calendar.DAY_OF_WEEK);//根据日历的规则，星期日为一星期的第一天
		return dow - 1;
	}

	/**
	 * Compares exact yyyy-MM-dd strings against today, yesterday and the day before; an empty
	 * input counts as today and any other date is returned as given.
	 */
	public static String getRelativeDayName(String todayRecordDate){
		if(TextUtils.isEmpty(todayRecordDate)){
			return "今天";
		}
		String todayDate = DateUtil.getTodayDate();
		if(todayRecordDate.equals(todayDate)){
			return "今天";
		}else{
			String yesterday=DateUtil.getPreviousDay(todayDate);
			if(todayRecordDate.equals(yesterday)){
				return "昨天";
			}else if(todayRecordDate.equals(DateUtil.getPreviousDay(yesterday))){
				return "前天";
			}
		}
		return todayRecordDate;
	}

	/**
	 * 获得指定日期的前一天
	 * @return
	 */
	public static String getPreviousDay(String currentDate){
		try{
			Calendar c = Calendar.getInstance();
			c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(currentDate));
			// Calendar is lenient by default, so day 0 rolls back to the last day of the previous
			// month and the year changes when needed.
			c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH)-1);
			return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获得指定日期的后一天
	 * @return
	 */
	public static String getNextDay(String currentDate){
		try{
			Calendar c = Calendar.getInstance();
			c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(currentDate));
			c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH)+1);
			return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns the millisecond value of local midnight for the given date, or 0 when parsing fails.
	 */
	public static long getDateMillis(String currentDate){
		try{
			Calendar c = Calendar.getInstance();
			c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(currentDate));
			return c.getTimeInMillis();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 输入yyyy-M-d，输出yyyy-MM-dd
	 * @return
	 */
	public static String reformatDate(String currentDate){
		try{
			Calendar c = Calendar.getInstance();
			// Numeric fields parse with fewer digits than the pattern, so a month or day of one
			// digit is accepted and formatting pads it back to two digits.
			c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(currentDate));
			c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH));
			return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}



	/**
	 * 指定时间48小时后的剩余时间,0:hours,1:minutes
	 * @param pushDateTime yyyy-MM-dd HH:mm:ss
	 * @return
	 */
	public static long[] getRemainingHoursMinutes(String pushDateTime){
		if(!TextUtils.isEmpty(pushDateTime)){
			try {
				long pushTimeMillis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(pushDateTime).getTime();
				// The 48-hour window is 172800000 ms, which still fits in int arithmetic. Example:
				// 90061000 ms left gives 25 hours and 1 minute. Null is returned once the window
				// has passed, for empty input, or when parsing fails.
				long restMillis = pushTimeMillis + 2*24*3600*1000 - System.currentTimeMillis();
				if(restMillis>0){
					long hours = restMillis/(3600*1000);
					long minutes = restMillis%(3600*1000)/(60*1000);
					return new long[]{hours,minutes};
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	//知道开始时间和结束时间计算的是分钟
	public static  String minutesBetween(String StartDotm,String EndDotm){
		// Both times parse onto the same base day, so the result is end minus start in minutes,
		// for example 08:30 to 10:15 gives 105. An earlier end gives a negative value, and a parse
		// failure leaves 0.
		DateFormat df = new SimpleDateFormat("HH:mm");
		long aa=0;
		Date d1,d2=null;
		try {
			d1=df.parse(StartDotm);
			d2=df.parse(EndDotm);
			aa= (d2.getTime()-d1.getTime())/1000/60;
		} catch (Exception e) {
		}
		return String.valueOf(aa);
	}
	//傳 進來的時間 转换成分钟
	public static String minutesSinceNow( String StartDotm){
		SimpleDateFormat  df = new SimpleDateFormat("HH:mm");
		SimpleDateFormat  df1 = new SimpleDateFormat("HH:mm");
		Date date1=new Date(System.currentTimeMillis());
		// The current time is formatted to HH:mm and parsed back so it sits on the same base day
		// as the input with seconds dropped; the result is now minus the input in minutes.
		String dateCurrent= df1.format(date1);
		Date d1 = null;
		Date d2=null;
		long aa=0;
		try {
			d1 = df.parse(dateCurrent);
			d2=df.parse(StartDotm);
			aa= (d1.getTime()-d2.getTime())/1000/60;
		} catch (ParseException e) {
			e.printStackTrace();
		}
	return String.valueOf(aa);
	}
	/**
	 * Example: 125 gives 2小时5分 and 0 gives the plain string 0.
	 */
	public static String formatMinutesDuration(int minutes){
		long hour = 0;
		long minute = 0;
		try {
			hour = minutes/60;
			minute = minutes%60;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(hour==0&&minute==0){
			return "0";
		}
		return hour+"小时"+minute+"分";
	}

	/**
	 * 判断当前时间是否整点
	 * @return
	 */
	public static boolean  isOnTheHour(){
		Date d = new Date();
		String minutes = new SimpleDateFormat("mm").format(d);
		if("00".equals(minutes)){
			return true;
		}
		return false;
	}

	public static String getGreetingByHour(){
		Date date = new Date();
		// Uses the hour in the default time zone. Hours 11 to 13 inclusive count as noon and 14 to
		// 18 as afternoon.
		int hour = date.getHours();
		if (hour < 7) {
			return "早上好";
		} else if (hour >= 7 && hour < 11) {
			return "上午好";
		} else if (hour >= 11 && hour <= 13) {
			return "中午好";
		} else if (hour >= 14 && hour <= 18) {
			return "下午好";
		} else if (hour > 18) {
			return "晚上好";
		}
		return "";
	}

	/**
	 * Returns only the weekday character, with Sunday as 天. If parsing fails the calendar keeps
	 * the current time, so today's weekday is returned.
	 */
	public static String getChineseWeekday(String date){
		String currentWeekday="";
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(format.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (calendar.get(Calendar.DAY_OF_WEEK) == 1) {
			currentWeekday +="天";
		}
		if (calendar.get(Calendar.DAY_OF_WEEK) == 2) {
			currentWeekday +="一";
		}
		if (calendar.get(Calendar.DAY_OF_WEEK) == 3) {
			currentWeekday +="二";
		}
		if (calendar.get(Calendar.DAY_OF_WEEK) == 4) {
			currentWeekday +="三";
		}
		if (calendar.get(Calendar.DAY_OF_WEEK) == 5) {
			currentWeekday +="四";
		}
		if (calendar.get(Calendar.DAY_OF_WEEK) == 6) {
			currentWeekday +="五";
		}
		if (calendar.get(Calendar.DAY_OF_WEEK) == 7) {
			currentWeekday +="六";
		}
		return currentWeekday;
	}
}
