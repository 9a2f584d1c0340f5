/*
 * Writes a health-plan entity's begin and end times into a TextView as a single range, or as
 * whichever end is present.
 */
package com.lanmemex.android.health.util;

import android.text.TextUtils;
import android.widget.TextView;

import com.lanmemex.android.health.entity.JkglEntity;

/**
 * 健康管理计划的时间段显示
 */
public class EntityTimeHelper {

    public static void setTimeRange(JkglEntity entity, TextView textView) {
        // A null entity or view leaves the text as it was.
        if (entity == null || textView == null) {
            return;
        }
        String begin = entity.getBegin_time();
        String end = entity.getEnd_time();
        if (TextUtils.isEmpty(begin) && TextUtils.isEmpty(end)) {
            textView.setText("");
        } else if (TextUtils.isEmpty(end)) {
            textView.setText(begin);
        } else if (TextUtils.isEmpty(begin)) {
            textView.setText(end);
        } else {
            // Both ends present give a dash-joined range, e.g. "08:00" and "09:30" show as
            // "08:00-09:30"; a missing end shows just the begin time.
            textView.setText(begin + "-" + end);
        }
    }
}
