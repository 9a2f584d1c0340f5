/*
 * Bridges the circular TimeSeekBar to AddSmActivity. Each handle move truncates the angle to an
 * int and converts it to a time with TimeAngleUtil. Both values are stored on the activity, and
 * then the time views are refreshed.
 */
package com.lanmemex.android.health.ui;

import com.lanmemex.android.health.ui.view.circle_time.TimeAngleUtil;
import com.lanmemex.android.health.ui.view.circle_time.TimeSeekBar;
import com.lanmemex.android.health.ui.view.circle_time.TimeSeekBarTouchEvent;

/**
 * AddSmActivity — TimeSeekBar 拖动时更新起止时间
 */
class AddSmCircleTimeSeekListener implements TimeSeekBar.OnSeekChangeListener {
    final AddSmActivity activity;
    AddSmCircleTimeSeekListener(AddSmActivity a) { activity = a; }

    @Override
    public void onStartValueChanged(double angle) {
        // The cast drops the fraction, so 45.9 degrees is stored as 45 before conversion.
        activity.startAngle = (int) angle;
        activity.startTime = TimeAngleUtil.angleToTime(activity.startAngle);
        activity.updateTimeViews();
    }

    @Override
    public void onEndValueChanged(double angle) {
        activity.endAngle = (int) angle;
        activity.endTime = TimeAngleUtil.angleToTime(activity.endAngle);
        activity.updateTimeViews();
    }

    /**
     * Touch start and stop need no handling; only value changes update state.
     */
    @Override
    public void onStartTrackingTouch(TimeSeekBarTouchEvent e) {
    }

    @Override
    public void onStopTrackingTouch(TimeSeekBarTouchEvent e) {
    }
}
