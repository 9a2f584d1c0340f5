/*
 * Polls scrollX to find the end of a fling: no change since the last run sets IDLE and stops
 * polling, otherwise FLING is set, the position saved and the check reposted after flingDelay.
 */
package com.lanmemex.android.health.ui.view;

class ScrollFlingRunnable implements Runnable {

    final ObservableScrollView scrollView;

    ScrollFlingRunnable(ObservableScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        if (scrollView.getScrollX() == scrollView.lastScrollX) {
            scrollView.scrollState = ObservableScrollView.ScrollState.IDLE;
            if (scrollView.listener != null) {
                // The listener hears every run, so FLING is reported again on each poll while the
                // view moves.
                scrollView.listener.onScrollStateChanged(scrollView.scrollState);
            }
            scrollView.handler
                    .removeCallbacks(this);
        } else {
            scrollView.scrollState = ObservableScrollView.ScrollState.FLING;
            if (scrollView.listener != null) {
                scrollView.listener.onScrollStateChanged(scrollView.scrollState);
            }
            scrollView.lastScrollX = scrollView.getScrollX();
            scrollView.handler
                    .postDelayed(this,
                            scrollView.flingDelay);
        }
    }

}
