/*
 * Touch listener on the check-up screen that watches for drag moves and changes the tab
 * indicator's auto-scroll flag.
 */
package com.lanmemex.android.health.ui;

import android.view.MotionEvent;
import android.view.View;

class TiJianTouchListener implements View.OnTouchListener {

    final TiJianActivity activity;

    TiJianTouchListener(TiJianActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // a drag by the user turns the indicator's flag off
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // The check only avoids writing the field again when it is already false.
            if (activity.tabIndicator.autoScroll) {
                activity.tabIndicator.autoScroll = false;
            }
        }
        // Returning false leaves the event unconsumed, so the view still scrolls as normal.
        return false;
    }
}
