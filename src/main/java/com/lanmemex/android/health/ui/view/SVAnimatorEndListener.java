/*
 * Reports a finished height animation to the layout's callback, but only for one built with
 * showing false; a showing animation ends silently and a null callback is skipped.
 */
package com.lanmemex.android.health.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SVAnimatorEndListener extends AnimatorListenerAdapter {

    final SVRootLinearLayout layout;
    final boolean showing;

    SVAnimatorEndListener(SVRootLinearLayout layout, boolean showing) {
        super();
        this.layout = layout;
        this.showing = showing;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (!showing) {
            if (layout.callback != null) {
                layout.callback.onAnimationFinished();
            }
        }
    }

}
