/*
 * Touch listener that acts on nothing and returns false, so each event continues to the view's
 * normal handling.
 */
package com.lanmemex.android.health.ui;

import android.view.MotionEvent;
import android.view.View;

class PlanDetailTouchListener implements View.OnTouchListener {
    final PlanDetailActivity activity;

    PlanDetailTouchListener(PlanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
