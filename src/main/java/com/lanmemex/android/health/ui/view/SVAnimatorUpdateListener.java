/*
 * Each animation frame maps the animated fraction to the layout's currentHeight, requests a layout
 * and reports the new height.
 */
package com.lanmemex.android.health.ui.view;

import android.animation.ValueAnimator;

class SVAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final SVRootLinearLayout layout;
    final boolean collapse;
    final int maxHeight;
    final int offset;

    SVAnimatorUpdateListener(SVRootLinearLayout layout, boolean collapse,
                             int maxHeight, int offset) {
        this.layout = layout;
        this.collapse = collapse;
        this.maxHeight = maxHeight;
        this.offset = offset;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // Update the height at every step of the animation.
        float value = (Float) animator.getAnimatedValue();
        // With the value running 0 to 1, collapsing goes maxHeight to 0 and expanding goes offset
        // to maxHeight plus offset; e.g. maxHeight 200, offset 10, value 0.5 gives 110.
        if (collapse) {
            layout.currentHeight = (int) (maxHeight * (1 - value));
        } else {
            layout.currentHeight = (int) (maxHeight * value)
                    + offset;
        }
        layout.requestLayout();
        layout.onHeightChanged(layout.currentHeight);
    }

}
