/*
 * Static conversions between clock-face angles, HH:mm strings on a 12-hour dial, and
 * Chinese-formatted durations.
 */
package com.lanmemex.android.health.ui.view.circle_time;

/**
 * 钟面角度和时间的换算：12 小时一圈，0 度在 12 点，每小时 30 度，每度 2 分钟
 */
public class TimeAngleUtil {

    /**
     * 角度换成 HH:mm
     */
    public static String angleToTime(int angle) {
        // Maps any angle into 0–359, so -30 becomes 330. Hours therefore come out as 00–11.
        angle = (angle % 360 + 360) % 360;
        int hour = angle / 30;
        // Each leftover degree is 2 minutes: 225° gives hour 7, remainder 15, minute 30, so the
        // result is "07:30".
        int minute = angle % 30 * 2;
        return (hour < 10 ? "0" + hour : String.valueOf(hour)) + ":" + (minute < 10 ? "0" + minute : String.valueOf(minute));
    }

    /**
     * HH:mm 换成角度（按 12 小时制）
     */
    public static int timeToAngle(String time) {
        String[] parts = time.split(":");
        int hour = Integer.parseInt(parts[0].trim());
        int minute = parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0;
        // The hour is taken modulo 12 and odd minutes are rounded down: "19:31" gives 7 × 30 + 15
        // = 225.
        return hour % 12 * 30 + minute / 2;
    }

    /**
     * 角度差换成时长，如 “7小时30分”
     */
    public static CharSequence formatDuration(int angle) {
        // 225° gives 450 minutes, shown as "7小时30分". Whole hours drop the minutes part, so 180°
        // gives "6小时".
        int minutes = angle * 2;
        return minutes / 60 + "小时" + (minutes % 60 == 0 ? "" : minutes % 60 + "分");
    }
}
