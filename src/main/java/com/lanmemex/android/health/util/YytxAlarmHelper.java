/*
 * Works out when the next medication reminder for an entity should fire, and sets or cancels it
 * through AlarmManager. getNextAlarmTime takes the later of now and the start date and moves it
 * onto a cycle day with getNextCycleWithMillis. It then picks a time of day from the entity's
 * medicine times with getNextMedicineTime or getFirstMedicineTime, where 0 means no reminder.
 * scheduleAlarm starts YytxAlarmService at a YytxAlarm's time. Every call builds the same
 * PendingIntent, so only one reminder is pending at a time and setting a new one replaces the old.
 */
package com.lanmemex.android.health.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.YytxAlarm;
import com.lanmemex.android.health.entity.YytxEntity;
import com.lanmemex.android.health.entity.YytxTime;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.service.YytxAlarmService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class YytxAlarmHelper {

    private static final long ZERO_MILLIS = 0;
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Fallback used when a medicine time can't be parsed: the epoch instant, millis 0.
     */
    private static Calendar getZeroYearCalendar(){
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        date.setTime(ZERO_MILLIS);
        calendar.setTime(date);
        return calendar;
    }

    private static long getCalendarTime(Calendar calendar){
        Date date = calendar.getTime();
        return date.getTime();
    }

    private static Calendar getCalendarFromMillis(long timeMillis){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeMillis));
        return calendar;
    }

    /**
     * A successful parse replaces the whole instant with midnight of that date, dropping the time
     * in timeMillis; timeMillis survives only when parsing fails.
     */
    private static Calendar getCalendarFromDateWithMillis(long timeMillis, String date){
        Calendar calendar = getCalendarFromMillis(timeMillis);
        try {
            calendar.setTime(DATE_FORMAT.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * Expects HH:mm, reading the first two chars as the hour and everything after the colon as
     * minutes, so "08:30" gives 08:30:00.000 on the day of dateTimeMillis. Null, short or
     * non-numeric text yields epoch 0 instead.
     */
    private static long setCurrentDateTime(long dateTimeMillis, String time){
        Calendar calendar = getCalendarFromMillis(dateTimeMillis);
        try {
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time.substring(0, 2)));
            calendar.set(Calendar.MINUTE, Integer.parseInt(time.substring(3)));
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        }catch (Exception e){
            e.printStackTrace();
            calendar = getZeroYearCalendar();
        }
        return getCalendarTime(calendar);
    }

    /**
     * Returns the later of the instant millis and midnight of targetDate, so a start date in the
     * future wins and reminders never come before it.
     */
    private static long getLaterDateWithMillis(long millis, String targetDate){
        Calendar currentCalendar = getCalendarFromMillis(millis);
        Calendar targetCalendar = getCalendarFromDateWithMillis(millis, targetDate);
        if (currentCalendar.after(targetCalendar)){
            return getCalendarTime(currentCalendar);
        } else {
            return getCalendarTime(targetCalendar);
        }
    }

    // 从开始日起每 cycleNum 天/周/月服药一次：millis 当天或之后的第一个服药日（时分不变）
    private static long getNextCycleWithMillis(long millis, YytxEntity entity){
        Calendar calendar = getCalendarFromMillis(millis);
        Calendar startCalendar = getCalendarFromDateWithMillis(millis, entity.getRemindStartDate());
        int cycleUnit = parseCycleUnit(entity.getCycleUnit());
        // Unit code 3 steps by months and 2 by weeks (amount times 7 days); anything else steps by
        // days. A cycleNum below 1 is treated as 1.
        int field = cycleUnit == 3 ? Calendar.MONTH : Calendar.DAY_OF_MONTH;
        int amount = Math.max(entity.getCycleNum(), 1) * (cycleUnit == 2 ? 7 : 1);
        Calendar cycleCalendar = (Calendar) startCalendar.clone();
        // Each candidate is the start plus i steps, recomputed from the start rather than added to
        // the previous one, so monthly steps from a 31st give the 28th or 29th and then the 31st
        // again. Example: every 2 weeks, with millis 20 days after the start: start+14 is earlier,
        // start+28 is not, so that day is used. If the start is already on or after the day of
        // millis, the loop never runs.
        for (int i = 1; DATE_FORMAT.format(cycleCalendar.getTime()).compareTo(DATE_FORMAT.format(calendar.getTime())) < 0; i++) {
            cycleCalendar = (Calendar) startCalendar.clone();
            cycleCalendar.add(field, i * amount);
        }
        // Only year, month and day are replaced, so the time of day from millis is kept; when
        // millis already falls on a cycle day the same value comes back, which getNextAlarmTime
        // relies on.
        calendar.set(cycleCalendar.get(Calendar.YEAR), cycleCalendar.get(Calendar.MONTH), cycleCalendar.get(Calendar.DAY_OF_MONTH));
        return getCalendarTime(calendar);
    }

    /**
     * Scans the medicine times on the day of millis in list order and returns the first one not
     * earlier than millis. If none remain, it moves a day on and takes the first entry on the next
     * cycle day from there. An empty list returns 0.
     */
    private static long getNextMedicineTime(long millis, YytxEntity entity, List<YytxTime> list){
        Calendar calendar = getCalendarFromMillis(millis);
        long targetMillis = 0;
        for (int i = 0; i < list.size(); i++){
            long time = setCurrentDateTime(millis, list.get(i).getMedicineTime());
            if (getCalendarFromMillis(time).compareTo(calendar) >=0) {
                targetMillis = time;
                break;
            }
            if (i == list.size() - 1) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                targetMillis = getFirstMedicineTime(getCalendarTime(calendar), entity, list);
            }
        }
        return targetMillis;
    }

    /**
     * Uses only the first list entry, so an empty list throws here; getNextAlarmTime catches that
     * and returns 0.
     */
    private static long getFirstMedicineTime(long millis, YytxEntity entity, List<YytxTime> list){
        long firstTime = setCurrentDateTime(millis, list.get(0).getMedicineTime());
        return getNextCycleWithMillis(firstTime, entity);
    }

    /**
     * Returns 0 when the entity is null, when isUse is anything but 1, when the result falls after
     * the end date, or when any step throws.
     */
    public static long getNextAlarmTime(YytxEntity entity){
        long targetTime = 0;
        try {
            if (entity != null) {
                Date currentDate = Calendar.getInstance().getTime();
                long currentTime = currentDate.getTime();
                if (entity.getIsUse() == 1) {
                    long laterDate = getLaterDateWithMillis(currentTime, entity.getRemindStartDate());
                    long nextWeek = getNextCycleWithMillis(laterDate, entity);
                    long nextTime;
                    // Equality means now is not before the start date and today is a cycle day, so
                    // later times today are still possible. Otherwise the alarm goes to the first
                    // time on the cycle day that was found.
                    if (nextWeek == currentTime) {
                        nextTime = getNextMedicineTime(nextWeek, entity, entity.getMedicineTimes());
                    } else {
                        nextTime = getFirstMedicineTime(nextWeek, entity, entity.getMedicineTimes());
                    }
                    Calendar calendar = getCalendarFromMillis(nextTime);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    // 过了结束日不再提醒
                    if (TextUtils.isEmpty(entity.getRemindEndDate()) || DATE_FORMAT.format(calendar.getTime()).compareTo(entity.getRemindEndDate()) <= 0) {
                        targetTime = getCalendarTime(calendar);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return targetTime;
    }

    public static void scheduleAlarm(Context context, YytxAlarm alarm){
        if (context != null && alarm != null) {
            try {
                AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // API 23 and up uses setExactAndAllowWhileIdle so the reminder can fire in Doze.
                // From API 19 plain set is inexact, hence setExact; before that, set is exact.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarm.getTime(), buildAlarmIntent(context, alarm));
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    am.setExact(AlarmManager.RTC_WAKEUP, alarm.getTime(), buildAlarmIntent(context, alarm));
                } else {
                    am.set(AlarmManager.RTC_WAKEUP, alarm.getTime(), buildAlarmIntent(context, alarm));
                }
                // The alarm is saved as JSON only when setting it threw no exception.
                AppPrefs.setLastYytx(new Gson().toJson(alarm));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void cancelAlarm(Context context, YytxAlarm alarm){
        if (context != null && alarm != null) {
            try {
                AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // AlarmManager matches an equal PendingIntent and ignores extras in that match, so
                // any alarm passed here cancels the one currently set.
                am.cancel(buildAlarmIntent(context, alarm));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private static PendingIntent buildAlarmIntent(Context context, YytxAlarm alarm){
        Intent intent = new Intent(context, YytxAlarmService.class);
        // putExtra accepts this only because YytxAlarm is Serializable or Parcelable;
        // FLAG_UPDATE_CURRENT puts these extras onto the existing PendingIntent.
        intent.putExtra("entity_key", alarm);
        // 固定的请求码：取消时能找到上次设置的闹钟
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        return PendingIntent.getService(context, 0, intent, flags);
    }

    /**
     * Code 1 steps by days, 2 by weeks and 3 by months in getNextCycleWithMillis; empty or unknown
     * text falls back to 1.
     */
    public static int parseCycleUnit(String str){
        int cycleUnit = 1;
        if (!TextUtils.isEmpty(str)){
            switch (str){
                case "天":
                    cycleUnit = 1;
                    break;
                case "周":
                    cycleUnit = 2;
                    break;
                case "月":
                    cycleUnit = 3;
                    break;
            }
        }
        return cycleUnit;
    }

    /**
     * Maps six unit strings to codes 1 through 6 in case order; empty or unrecognized text falls
     * back to 1, the same code as the first case.
     */
    public static int parseDoseUnit(String str){
        int doseUnit = 1;
        if (!TextUtils.isEmpty(str)){
            switch (str){
                case "片":
                    doseUnit = 1;
                    break;
                case "粒":
                    doseUnit = 2;
                    break;
                case "丸":
                    doseUnit = 3;
                    break;
                case "ml":
                    doseUnit = 4;
                    break;
                case "mg":
                    doseUnit = 5;
                    break;
                case "g":
                    doseUnit = 6;
                    break;
            }
        }
        return doseUnit;
    }
}
