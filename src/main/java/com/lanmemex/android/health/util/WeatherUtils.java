/*
 * Stateless helpers that reshape raw weather text fields for display and choose weather drawables.
 * On null or empty input, each string method returns the input unchanged or a fixed fallback ("/",
 * a "晴" pair, a zero range), so callers need no null checks. The code-based icon pickers map the
 * codes "00" to "31" and "53" to day or night variants. getWeatherIconByTime and getWeatherIcon
 * ask isNightTime for the current hour, while getWeatherIconForMode takes the day/night choice
 * from its caller.
 */
package com.lanmemex.android.health.util;

import android.text.TextUtils;

import com.lanmemex.android.health.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 天气相关工具
 */
public class WeatherUtils {

    /**
     * Only an input of exactly 11 characters is reformatted: indexes 5–6 and 8–9 are joined with
     * "/", so "abcde12f34g" becomes "12/34". Any other length comes back unchanged.
     */
    public static String formatMonthDay(String str){
        String result = str;
        if (!TextUtils.isEmpty(str) && str.length() == 11){
            result = str.substring(5, 7) + "/" + str.substring(8, 10);
        }
        return result;
    }

    /**
     * A value containing "级" has every "级" removed, e.g. "3级" → "3". Any other non-empty value is
     * replaced by "微风", and null or empty is returned as is.
     */
    public static String parseWindLevel(String str){
        String result = str;
        if (!TextUtils.isEmpty(str)){
            if (str.contains("级")){
                result = str.replace("级", "");
            } else {
                result = "微风";
            }
        }
        return result;
    }

    /**
     * Passes through null, empty and any value containing "级", and returns null for every other
     * value. For example, "3级" stays "3级" while "微风" becomes null.
     */
    public static String filterWindLevel(String str){
        if (TextUtils.isEmpty(str) || str.contains("级")) {
            return str;
        }else {
            return null;
        }
    }

    /**
     * Removes every "%" sign, e.g. "65%" → "65"; null or empty is returned unchanged.
     */
    public static String stripPercent(String str){
        String result = str;
        if (!TextUtils.isEmpty(str)){
            result = str.replace("%", "");
        }
        return result;
    }

    /**
     * Expects text like "30℃~20℃": the "℃" signs are removed and the rest is split on "~". Null or
     * empty yields {0, 0}.
     */
    public static int[] parseTempRange(String str){
        int[] range = new int[2];
        if (TextUtils.isEmpty(str)){
            range[0] = 0;
            range[1] = 0;
        } else {
            try {
                String temp = str.replace("℃", "");
                String[] arr = temp.split("~");
                // The order is reversed: the number after "~" goes to index 0 and the one before
                // it to index 1, so "30~20" gives {20, 30}.
                range[0] = Integer.parseInt(arr[1]);
                range[1] = Integer.parseInt(arr[0]);
            }catch (Exception e){
                e.printStackTrace();
                range[0] = 0;
                range[1] = 0;
            }
        }
        return range;
    }

    /**
     * Maps the seven "星期" weekday names to their "周" forms; null, empty and any other text give
     * "/".
     */
    public static String normalizeWeekday(String str){
        String result;
        if (TextUtils.isEmpty(str)){
            result = "/";
        } else {
            switch (str) {
                case "星期一":
                    result = "周一";
                    break;
                case "星期二":
                    result = "周二";
                    break;
                case "星期三":
                    result = "周三";
                    break;
                case "星期四":
                    result = "周四";
                    break;
                case "星期五":
                    result = "周五";
                    break;
                case "星期六":
                    result = "周六";
                    break;
                case "星期日":
                    result = "周日";
                    break;
                default:
                    result = "/";
                    break;
            }
        }
        return result;
    }

    /**
     * Splits a value such as "A转B" into {"A", "B"}. A value without "转" is doubled to {value,
     * value}, and null or empty gives {"晴", "晴"}. The length follows String.split, so "A转" gives
     * one element and "A转B转C" three.
     */
    public static String[] splitWeather(String str){
        String[] result;
        if (TextUtils.isEmpty(str)) {
            result = new String[]{"晴", "晴"};
        }else {
            if (str.contains("转")){
                result = str.split("转");
            } else {
                result = new String[]{str, str};
            }
        }
        return result;
    }

    /**
     * Only an 8-character input is reformatted, taking indexes 4–5 and 6–7, so "abcd1234" →
     * "12/34"; other lengths are returned unchanged.
     */
    public static String formatCompactDate(String str){
        String result = str;
        if (!TextUtils.isEmpty(str) && str.length() == 8){
            result = str.substring(4, 6) + "/" + str.substring(6, 8);
        }
        return result;
    }

    /**
     * Returns the direction part of a wind description; null or empty comes back unchanged. Spaces
     * are removed first so that the index searches below work on compacted text.
     */
    public static String extractWindDirection(String str){
        String result = str;
        if (!TextUtils.isEmpty(str)) {
            String temp = str.replace(" ", "");
            // When "微风" is present it is stripped and whatever remains is returned, e.g. "东风微风" →
            // "东风". If nothing remains, "无风向" is returned.
            if (temp.contains("微风")) {
                temp = temp.replace("微风", "");
                if (TextUtils.isEmpty(temp)){
                    result = "无风向";
                } else {
                    result = temp;
                }
            } else {
                // Otherwise keeps everything up to and including the first "风", e.g. "东南风 3级" →
                // "东南风". Without any "风", indexOf gives -1 and the result is an empty string.
                result = temp.substring(0, temp.indexOf("风") + 1);
            }
        }
        return result;
    }

    /**
     * Returns the strength part of a wind description, giving "微风" whenever that text appears;
     * null or empty comes back unchanged.
     */
    public static String extractWindPower(String str){
        String result = str;
        if (!TextUtils.isEmpty(str)) {
            String temp = str.replace(" ", "");
            if (temp.contains("微风")){
                result = "微风";
            } else {
                // Takes everything after the first "风" in the space-free text, e.g. "东南风 3级" →
                // "3级". Without any "风", indexOf gives -1, so the whole space-free text is
                // returned.
                result = temp.substring(temp.indexOf("风") + 1, temp.length());
            }
        }
        return result;
    }

    /**
     * Picks a night_ or day_ drawable for a weather code by the current hour from isNightTime.
     * Null or empty is treated like "00", and an unrecognized code gives day_00 even at night. The
     * initial value is overwritten on every path.
     */
    public static int getWeatherIconByTime(String iconFlag){
        int res = R.drawable.night_00;
        boolean isNight = isNightTime();
        if (TextUtils.isEmpty(iconFlag)){
            res = isNight ? R.drawable.night_00 : R.drawable.day_00;
        } else {
            switch (iconFlag) {
                case "00":
                    res = isNight ? R.drawable.night_00 : R.drawable.day_00;
                    break;
                case "01":
                    res = isNight ? R.drawable.night_01 : R.drawable.day_01;
                    break;
                case "02":
                    res = isNight ? R.drawable.night_02 : R.drawable.day_02;
                    break;
                case "03":
                    res = isNight ? R.drawable.night_03 : R.drawable.day_03;
                    break;
                case "04":
                    res = isNight ? R.drawable.night_04 : R.drawable.day_04;
                    break;
                case "05":
                    res = isNight ? R.drawable.night_05 : R.drawable.day_05;
                    break;
                case "06":
                    res = isNight ? R.drawable.night_06 : R.drawable.day_06;
                    break;
                case "07":
                    res = isNight ? R.drawable.night_07 : R.drawable.day_07;
                    break;
                case "08":
                    res = isNight ? R.drawable.night_08 : R.drawable.day_08;
                    break;
                case "09":
                    res = isNight ? R.drawable.night_09 : R.drawable.day_09;
                    break;
                case "10":
                    res = isNight ? R.drawable.night_10 : R.drawable.day_10;
                    break;
                case "11":
                    res = isNight ? R.drawable.night_11 : R.drawable.day_11;
                    break;
                case "12":
                    res = isNight ? R.drawable.night_12 : R.drawable.day_12;
                    break;
                case "13":
                    res = isNight ? R.drawable.night_13 : R.drawable.day_13;
                    break;
                case "14":
                    res = isNight ? R.drawable.night_14 : R.drawable.day_14;
                    break;
                case "15":
                    res = isNight ? R.drawable.night_15 : R.drawable.day_15;
                    break;
                case "16":
                    res = isNight ? R.drawable.night_16 : R.drawable.day_16;
                    break;
                case "17":
                    res = isNight ? R.drawable.night_17 : R.drawable.day_17;
                    break;
                case "18":
                    res = isNight ? R.drawable.night_18 : R.drawable.day_18;
                    break;
                case "19":
                    res = isNight ? R.drawable.night_19 : R.drawable.day_19;
                    break;
                case "20":
                    res = isNight ? R.drawable.night_20 : R.drawable.day_20;
                    break;
                case "21":
                    res = isNight ? R.drawable.night_21 : R.drawable.day_21;
                    break;
                case "22":
                    res = isNight ? R.drawable.night_22 : R.drawable.day_22;
                    break;
                case "23":
                    res = isNight ? R.drawable.night_23 : R.drawable.day_23;
                    break;
                case "24":
                    res = isNight ? R.drawable.night_24 : R.drawable.day_24;
                    break;
                case "25":
                    res = isNight ? R.drawable.night_25 : R.drawable.day_25;
                    break;
                case "26":
                    res = isNight ? R.drawable.night_26 : R.drawable.day_26;
                    break;
                case "27":
                    res = isNight ? R.drawable.night_27 : R.drawable.day_27;
                    break;
                case "28":
                    res = isNight ? R.drawable.night_28 : R.drawable.day_28;
                    break;
                case "29":
                    res = isNight ? R.drawable.night_29 : R.drawable.day_29;
                    break;
                case "30":
                    res = isNight ? R.drawable.night_30 : R.drawable.day_30;
                    break;
                case "31":
                    res = isNight ? R.drawable.night_31 : R.drawable.day_31;
                    break;
                case "53":
                    res = isNight ? R.drawable.night_53 : R.drawable.day_53;
                    break;
                default:
                    res = R.drawable.day_00;
                    break;
            }
        }
        return res;
    }

    /**
     * Same as getWeatherIconForMode, with the day/night choice taken from the current hour.
     */
    public static int getWeatherIcon(String iconFlag){
        boolean isNight = isNightTime();
        return getWeatherIconForMode(iconFlag, isNight);
    }

    /**
     * Maps the same codes as getWeatherIconByTime but to the n_ and d_ drawables, with day or
     * night chosen by the caller. Null or empty acts as "00", and an unknown code gives d_00
     * whatever isNight is.
     */
    public static int getWeatherIconForMode(String iconFlag, boolean isNight) {
        int res = R.drawable.n_00;
        if (TextUtils.isEmpty(iconFlag)){
            res = isNight ? R.drawable.n_00 : R.drawable.d_00;
        }else {
            switch (iconFlag) {
                case "00":
                    res = isNight ? R.drawable.n_00 : R.drawable.d_00;
                    break;
                case "01":
                    res = isNight ? R.drawable.n_01 : R.drawable.d_01;
                    break;
                case "02":
                    res = isNight ? R.drawable.n_02 : R.drawable.d_02;
                    break;
                case "03":
                    res = isNight ? R.drawable.n_03 : R.drawable.d_03;
                    break;
                case "04":
                    res = isNight ? R.drawable.n_04 : R.drawable.d_04;
                    break;
                case "05":
                    res = isNight ? R.drawable.n_05 : R.drawable.d_05;
                    break;
                case "06":
                    res = isNight ? R.drawable.n_06 : R.drawable.d_06;
                    break;
                case "07":
                    res = isNight ? R.drawable.n_07 : R.drawable.d_07;
                    break;
                case "08":
                    res = isNight ? R.drawable.n_08 : R.drawable.d_08;
                    break;
                case "09":
                    res = isNight ? R.drawable.n_09 : R.drawable.d_09;
                    break;
                case "10":
                    res = isNight ? R.drawable.n_10 : R.drawable.d_10;
                    break;
                case "11":
                    res = isNight ? R.drawable.n_11 : R.drawable.d_11;
                    break;
                case "12":
                    res = isNight ? R.drawable.n_12 : R.drawable.d_12;
                    break;
                case "13":
                    res = isNight ? R.drawable.n_13 : R.drawable.d_13;
                    break;
                case "14":
                    res = isNight ? R.drawable.n_14 : R.drawable.d_14;
                    break;
                case "15":
                    res = isNight ? R.drawable.n_15 : R.drawable.d_15;
                    break;
                case "16":
                    res = isNight ? R.drawable.n_16 : R.drawable.d_16;
                    break;
                case "17":
                    res = isNight ? R.drawable.n_17 : R.drawable.d_17;
                    break;
                case "18":
                    res = isNight ? R.drawable.n_18 : R.drawable.d_18;
                    break;
                case "19":
                    res = isNight ? R.drawable.n_19 : R.drawable.d_19;
                    break;
                case "20":
                    res = isNight ? R.drawable.n_20 : R.drawable.d_20;
                    break;
                case "21":
                    res = isNight ? R.drawable.n_21 : R.drawable.d_21;
                    break;
                case "22":
                    res = isNight ? R.drawable.n_22 : R.drawable.d_22;
                    break;
                case "23":
                    res = isNight ? R.drawable.n_23 : R.drawable.d_23;
                    break;
                case "24":
                    res = isNight ? R.drawable.n_24 : R.drawable.d_24;
                    break;
                case "25":
                    res = isNight ? R.drawable.n_25 : R.drawable.d_25;
                    break;
                case "26":
                    res = isNight ? R.drawable.n_26 : R.drawable.d_26;
                    break;
                case "27":
                    res = isNight ? R.drawable.n_27 : R.drawable.d_27;
                    break;
                case "28":
                    res = isNight ? R.drawable.n_28 : R.drawable.d_28;
                    break;
                case "29":
                    res = isNight ? R.drawable.n_29 : R.drawable.d_29;
                    break;
                case "30":
                    res = isNight ? R.drawable.n_30 : R.drawable.d_30;
                    break;
                case "31":
                    res = isNight ? R.drawable.n_31 : R.drawable.d_31;
                    break;
                case "53":
                    res = isNight ? R.drawable.n_53 : R.drawable.d_53;
                    break;
                default:
                    res = R.drawable.d_00;
                    break;
            }
        }
        return res;
    }

    /**
     * Decides night from the device clock's hour: 18:00 through 06:59 counts as night, and 07:00
     * through 17:59 as day.
     */
    private static boolean isNightTime(){
        boolean isNight = false;
        long curTime = System.currentTimeMillis();
        // "HH" yields the 24-hour hour of day in the default time zone, e.g. 19:30 formats as
        // "19". A new formatter is made on each call.
        SimpleDateFormat hourFormat = new SimpleDateFormat("HH");
        String hourStr = hourFormat.format(new Date(curTime));
        try {
            int hour = Integer.parseInt(hourStr);
            if (hour >= 18 || hour <= 6) {
                isNight = true;
            }
        }catch (NumberFormatException nfe){
            nfe.printStackTrace();
        }
        return isNight;
    }

    /**
     * Chooses an icon from words in a weather description. It checks "雪" first, then "雨", then "阴"
     * or "多云"; otherwise, and for null or empty, it returns weather_qing. The check order settles
     * mixed text: "雨夹雪" contains both "雨" and "雪" and gets weather_xue.
     */
    public static int getWeatherConditionIcon(String str){
        int res = R.drawable.weather_qing;
        if (!TextUtils.isEmpty(str)){
            if (str.contains("雪")){
                res = R.drawable.weather_xue;
            } else if (str.contains("雨")){
                res = R.drawable.weather_yu;
            } else if (str.contains("阴") || str.contains("多云")){
                res = R.drawable.weather_yin;
            }
        }
        return res;
    }
}
