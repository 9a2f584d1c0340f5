/*
 * One column of a multi-day forecast built from futures.get(index). It stacks the weekday, the
 * date, a weather icon, the weather text and the temperature, with every text in white. A 1-px
 * vertical divider can follow the column. The list and index are used only to pick one
 * WeatherFuture.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.WeatherFuture;
import com.lanmemex.android.health.util.WeatherUtils;

import java.util.List;

/**
 * 未来几天天气的一天：星期、日期、天气图标、天气、温度，右侧可带分隔线
 */
public class WeatherDayView extends LinearLayout {

    public WeatherDayView(Activity activity, List<WeatherFuture> futures, int index, boolean showDivider) {
        super(activity);
        // Zero width with weight 1, so sibling day views share a horizontal LinearLayout parent
        // equally.
        setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // index must be inside the list, or get throws IndexOutOfBoundsException.
        WeatherFuture future = futures.get(index);
        LinearLayout day = new LinearLayout(activity);
        day.setOrientation(VERTICAL);
        day.setGravity(Gravity.CENTER_HORIZONTAL);
        day.addView(ConfirmDialog.text(activity, WeatherUtils.normalizeWeekday(future.getWeek()), 13));
        day.addView(ConfirmDialog.text(activity, WeatherUtils.formatMonthDay(future.getDate()), 12));
        ImageView icon = new ImageView(activity);
        // Without a weather_id the icon stays empty but still takes its 30x30 slot.
        if (future.getWeather_id() != null) {
            icon.setImageResource(WeatherUtils.getWeatherIcon(future.getWeather_id().getFa()));
        }
        day.addView(icon, new LayoutParams(ConfirmDialog.dp(activity, 30), ConfirmDialog.dp(activity, 30)));
        day.addView(ConfirmDialog.text(activity, future.getWeather(), 13));
        day.addView(ConfirmDialog.text(activity, future.getTemperature(), 13));
        // Only TextViews are recoloured; the icon is skipped.
        for (int i = 0; i < day.getChildCount(); i++) {
            if (day.getChildAt(i) instanceof TextView) {
                ((TextView) day.getChildAt(i)).setTextColor(getResources().getColor(R.color.white));
            }
        }
        addView(day, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        if (showDivider) {
            View divider = new View(activity);
            divider.setBackgroundResource(R.color.white_80);
            // The divider is 1 px wide and as tall as the row.
            addView(divider, new LayoutParams(1, LayoutParams.MATCH_PARENT));
        }
    }
}
