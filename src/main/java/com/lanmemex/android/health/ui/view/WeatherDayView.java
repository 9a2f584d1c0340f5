package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        if (showDivider) {
            setBackgroundResource(R.drawable.weather_day_divider);
        }
        WeatherFuture future = futures.get(index);
        addView(ConfirmDialog.text(activity, WeatherUtils.normalizeWeekday(future.getWeek()), 13));
        addView(ConfirmDialog.text(activity, WeatherUtils.formatMonthDay(future.getDate()), 12));
        ImageView icon = new ImageView(activity);
        if (future.getWeather_id() != null) {
            icon.setImageResource(WeatherUtils.getWeatherIcon(future.getWeather_id().getFa()));
        }
        addView(icon, new LayoutParams(ConfirmDialog.dp(activity, 30), ConfirmDialog.dp(activity, 30)));
        addView(ConfirmDialog.text(activity, future.getWeather(), 13));
        addView(ConfirmDialog.text(activity, future.getTemperature(), 13));
    }
}
