/*
 * Moves the refresh layout's target view back toward originalOffsetTop as the animation runs.
 */
package com.lanmemex.android.health.ui.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class WeatherPullRefreshMoveAnimation extends Animation {
    final WeatherPullRefreshLayout refreshLayout;

    WeatherPullRefreshMoveAnimation(WeatherPullRefreshLayout layout) {
        refreshLayout = layout;
    }

    @Override
    public void applyTransformation(float input, Transformation transformation) {
        int targetTop;
        // Linear interpolation from fromTop to originalOffsetTop. For example, fromTop 200,
        // original 0 and input 0.25 give 150.
        targetTop = refreshLayout.fromTop + (int) ((refreshLayout.originalOffsetTop - refreshLayout.fromTop) * input);
        // setTargetOffsetTop takes a delta, so the absolute target becomes a shift from the
        // current top. For example, 150 - 180 = -30.
        int offset = targetTop - refreshLayout.targetView.getTop();
        refreshLayout.setTargetOffsetTop(offset, false /* requires update */);
    }
}
