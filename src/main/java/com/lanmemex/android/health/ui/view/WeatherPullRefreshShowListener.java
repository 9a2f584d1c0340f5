/*
 * Finishes the show animation of the weather pull-to-refresh indicator. If the layout is
 * refreshing, the spinner starts. Otherwise the indicator is hidden and the layout is reset.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;
import android.view.animation.Animation;

class WeatherPullRefreshShowListener implements Animation.AnimationListener {
    final WeatherPullRefreshLayout refreshLayout;

    WeatherPullRefreshShowListener(WeatherPullRefreshLayout layout) {
        this.refreshLayout = layout;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The indicator must be visible as the animation begins, or it would only appear after it
        // ends.
        refreshLayout.refreshView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (refreshLayout.refreshing) {
            refreshLayout.refreshDrawable.start();
            // The refresh callback fires only when the layout asked for notification and a
            // listener is set, so a refresh started in code can stay silent.
            if (refreshLayout.notify && refreshLayout.onRefreshListener != null) {
                refreshLayout.onRefreshListener.onRefresh();
            }
        } else {
            refreshLayout.refreshDrawable.stop();
            refreshLayout.refreshView.setVisibility(View.GONE);
            refreshLayout.reset();
        }
        // Records the target view's final top, so later offset changes are computed from where it
        // really stopped.
        refreshLayout.currentOffsetTop = refreshLayout.targetView.getTop();
    }
}
