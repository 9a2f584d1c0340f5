/*
 * Detects an upward swipe on the voice screen to refresh the tips. Touch points are kept in
 * activity fields across action codes 0, 2 and 1.
 */
package com.lanmemex.android.health.ui;

import android.view.MotionEvent;
import android.view.View;

class VoiceTouchListener implements View.OnTouchListener {

    final VoiceActivity activity;

    VoiceTouchListener(VoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // Action 0 records the start point, and action 2 overwrites the last point on every
            // move.
            case 0:
                activity.touchStartX = event.getX();
                activity.touchStartY = event.getY();
                break;
            // A start Y of 300 and a last Y of 250 give -50, which refreshes the tips. A last Y of
            // 290 gives -10 and does not. X is recorded but never compared.
            case 1:
                // only an upward swipe longer than 25 refreshes the tips
                if (activity.touchLastY - activity.touchStartY < 0.0f
                        && Math.abs(activity.touchLastY - activity.touchStartY) > 25.0f) {
                    activity.refreshTips();
                }
                break;
            case 2:
                activity.touchLastX = event.getX();
                activity.touchLastY = event.getY();
                break;
        }
        // Returning true consumes every event, so the view's own touch handling never receives
        // them.
        return true;
    }
}
