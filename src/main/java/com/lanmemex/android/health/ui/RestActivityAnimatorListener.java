/*
 * Chains animations for the rest screen: when one animator finishes, the activity is asked to
 * create the next one, and start, cancel and repeat events are ignored.
 */
package com.lanmemex.android.health.ui;

import android.animation.Animator;

class RestActivityAnimatorListener implements Animator.AnimatorListener {
    final RestActivity activity;

    RestActivityAnimatorListener(RestActivity restActivity) {
        this.activity = restActivity;
    }

    public void onAnimationStart(Animator animation) {
    }

    public void onAnimationEnd(Animator animation) {
        this.activity.createAnimator();
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }
}
