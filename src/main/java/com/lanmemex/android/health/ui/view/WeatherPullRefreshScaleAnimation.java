/*
 * Forwards the animation's interpolated time, from 0 to 1, to the refresh layout's
 * setAnimationProgress on each frame.
 */
package com.lanmemex.android.health.ui.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class WeatherPullRefreshScaleAnimation extends Animation {
    final WeatherPullRefreshLayout refreshLayout;

    WeatherPullRefreshScaleAnimation(WeatherPullRefreshLayout layout) {
        this.refreshLayout = layout;
    }

    @Override
    public void applyTransformation(float input, Transformation transformation) {
        refreshLayout.setAnimationProgress(input);
    }
}
