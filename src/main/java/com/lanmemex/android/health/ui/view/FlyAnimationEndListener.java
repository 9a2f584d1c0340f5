/*
 * Bridges the fly animation's lifecycle to the view and to the animator's listener. The flying
 * view is shown at start and removed from layout at the end. A listener must have been set through
 * FlyAnimator.setListener, because both callbacks call it directly.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;
import android.view.animation.Animation;

class FlyAnimationEndListener implements Animation.AnimationListener {
    final FlyAnimator animator;
    final View view;

    FlyAnimationEndListener(FlyAnimator animator, View view) {
        this.animator = animator;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
        animator.listener.onFlyStart(animator);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE stops the view from taking space or being drawn once the flight ends.
        view.setVisibility(View.GONE);
        animator.listener.onFlyEnd(animator);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
