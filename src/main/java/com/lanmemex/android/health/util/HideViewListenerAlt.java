/*
 * Animation listener that hides the given view when the animation finishes, ignoring start and
 * repeat callbacks.
 */
package com.lanmemex.android.health.util;

import android.view.View;
import android.view.animation.Animation;

final class HideViewListenerAlt implements Animation.AnimationListener {
    final View view;

    HideViewListenerAlt(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE drops the view from layout entirely rather than only making it transparent, so
        // neighbours reclaim its space.
        this.view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
