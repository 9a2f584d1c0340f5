package com.lanmemex.android.health.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that takes every touch event on its view, so the view's own touch handling never
 * runs.
 */
class TimeSeekTouchListener implements View.OnTouchListener {

    final SmDetailActivity activity;

    TimeSeekTouchListener(SmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes each event, which stops the user from dragging the view.
        return true;
    }
}
