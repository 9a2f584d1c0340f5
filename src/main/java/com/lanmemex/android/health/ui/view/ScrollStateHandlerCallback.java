package com.lanmemex.android.health.ui.view;

import android.os.Handler;
import android.os.Message;

/**
 * Tells when vertical scrolling has stopped: on message 1 an unchanged scrollY with no drag sets
 * state 0, otherwise y is saved and another check scheduled.
 */
class ScrollStateHandlerCallback implements Handler.Callback {

    final ObservableScrollViewNew scrollView;

    private int lastScrollY;

    ScrollStateHandlerCallback(ObservableScrollViewNew real) {
        scrollView = real;
        // Integer.MIN_VALUE means no earlier reading, so a first check cannot match a real
        // position and always schedules one more.
        lastScrollY = Integer.MIN_VALUE;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            final int y = scrollView.getScrollY();
            ObservableScrollViewNew.logScroll(scrollView,
                    "handleMessage, lastY = " + lastScrollY + ", y = " + y);
            if (!scrollView.dragging && lastScrollY == y) {
                lastScrollY = Integer.MIN_VALUE;
                scrollView.setScrollState(0);
            } else {
                lastScrollY = y;
                scrollView.scheduleScrollCheck();
            }
            return true;
        } else {
            return false;
        }
    }

}
