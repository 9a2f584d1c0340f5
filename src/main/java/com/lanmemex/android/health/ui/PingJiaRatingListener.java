/*
 * Rating listener that stores the bar's rating as scoreOne on the PingJia activity.
 */
package com.lanmemex.android.health.ui;

import com.lanmemex.android.health.ui.view.RatingBar;

class PingJiaRatingListener implements RatingBar.RatingChangeListener {
    final PingJiaActivity activity;

    PingJiaRatingListener(PingJiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(float rating) {
        // The cast truncates, so 3.5 becomes 3.
        this.activity.scoreOne = (int) rating;
    }
}
