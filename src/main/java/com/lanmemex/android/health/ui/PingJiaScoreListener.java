/*
 * Rating listener that stores the bar's rating as scoreTwo on the PingJia activity.
 */
package com.lanmemex.android.health.ui;

import com.lanmemex.android.health.ui.view.RatingBar;

class PingJiaScoreListener implements RatingBar.RatingChangeListener {
    final PingJiaActivity activity;

    PingJiaScoreListener(PingJiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(float rating) {
        // Truncated toward zero, so 4.9 is stored as 4.
        this.activity.scoreTwo = (int) rating;
    }
}
