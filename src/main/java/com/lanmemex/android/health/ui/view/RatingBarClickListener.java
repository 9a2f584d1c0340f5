/*
 * Sets the rating from the tapped star's child index when the bar is clickable; in half-step mode
 * clickCount parity alternates full and half stars, in whole-step mode it is index plus 1.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

class RatingBarClickListener implements View.OnClickListener {
    final RatingBar ratingBar;

    RatingBarClickListener(RatingBar ratingBar) {
        this.ratingBar = ratingBar;
    }

    @Override
    public void onClick(View v) {
        if (ratingBar.clickable) {
            if (ratingBar.halfStep) {// 能半星
                // E.g. from an even clickCount with a listener, tapping the third star (index 2)
                // gives 3.0, then 2.5, then 3.0; clickCount only advances when a listener is set.
                if (ratingBar.clickCount % 2 == 0) {
                    ratingBar.setStar(ratingBar.indexOfChild(v) + 1.0f);
                } else {
                    ratingBar.setStar(ratingBar.indexOfChild(v) + 0.5f);
                }
                if (ratingBar.listener != null) {
                    if (ratingBar.clickCount % 2 == 0) {
                        ratingBar.listener.onRatingChanged(ratingBar.rating);
                        ratingBar.clickCount++;
                    } else {
                        ratingBar.listener.onRatingChanged(ratingBar.rating);
                        ratingBar.clickCount++;
                    }
                }
            } else {// 不能半星
                int i = ratingBar.indexOfChild(v);
                // Tapping the first star while the rating is exactly 1 clears it to 0, so a single
                // star can be removed.
                if (i == 0) {
                    if (ratingBar.rating == (i + 1.0f)) {
                        ratingBar.setStar(0.0f);
                    } else {
                        ratingBar.setStar(i + 1.0f);
                    }
                } else {
                    ratingBar.setStar(i + 1.0f);
                }

                if (ratingBar.listener != null) {
                    ratingBar.listener.onRatingChanged(ratingBar.rating);
                }
            }
        }
    }

}
