/*
 * Gesture listener that sets the swipe layout's flingOpen flag. The flag is cleared on each down
 * event and set when a fling covers more than minSwipeDistance horizontally at a velocityX below
 * swipeVelocityLimit.
 */
package com.lanmemex.android.health.ui.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SwipeMenuGestureListener extends GestureDetector.SimpleOnGestureListener {
    final SwipeMenuLayout layout;

    SwipeMenuGestureListener(SwipeMenuLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        layout.flingOpen = false;
        // Returning true reports the down event as handled.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (Math.abs(e1.getX() - e2.getX()) > layout.minSwipeDistance) {
            // velocityX is negative for a leftward fling, so leftward flings pass this check more
            // easily.
            if (velocityX < layout.swipeVelocityLimit) {
                layout.flingOpen = true;
            }
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
