/*
 * Abstract base for the indicator drawn above a WeatherPullRefreshLayout. It holds the layout and
 * reports the layout's Context. Subclasses supply the pull percent, the colour scheme and the
 * vertical offset, plus Drawable's draw and Animatable's methods.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * 下拉刷新布局上方的刷新指示图
 */
abstract class RefreshIndicatorDrawable extends Drawable implements Animatable {

    private final WeatherPullRefreshLayout refreshLayout;

    RefreshIndicatorDrawable(WeatherPullRefreshLayout layout) {
        refreshLayout = layout;
    }

    Context getContext() {
        return refreshLayout.getContext();
    }

    WeatherPullRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * 下拉的比例 0～1
     */
    public abstract void setPercent(float percent);

    public abstract void setColorSchemeColors(int[] colors);

    public abstract void offsetTopAndBottom(int offset);

    @Override
    public int getOpacity() {
        // Always reported as translucent. Alpha and colour-filter requests below have no effect in
        // this class.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }
}
