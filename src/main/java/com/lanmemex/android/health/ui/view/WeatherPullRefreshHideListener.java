/*
 * Reacts to the hide animation of the weather pull-to-refresh indicator. The spinner is stopped
 * when the animation starts, and the indicator is hidden when it ends.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;
import android.view.animation.Animation;

class WeatherPullRefreshHideListener implements Animation.AnimationListener {
    final WeatherPullRefreshLayout refreshLayout;
    WeatherPullRefreshHideListener(WeatherPullRefreshLayout layout) {
        refreshLayout = layout;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        refreshLayout.refreshDrawable.stop();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        refreshLayout.refreshView.setVisibility(View.GONE);
        // Syncs currentOffsetTop with where the target view actually ended up, so the next drag
        // starts from the true position.
        refreshLayout.currentOffsetTop = refreshLayout.targetView.getTop();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
