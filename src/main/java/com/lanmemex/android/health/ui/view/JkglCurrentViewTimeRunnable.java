/*
 * Repeating Runnable for JkglCurrentView's countdown. While countdownRunning is true and the
 * current item has detail, it sends the minutes since the detail's begin time to uiHandler as a
 * what-0 message. It then reposts itself after 30 seconds.
 */
package com.lanmemex.android.health.ui.view;

import android.os.Message;
import android.util.Log;

import com.lanmemex.android.health.util.DateUtil;

class JkglCurrentViewTimeRunnable implements Runnable {
    final JkglCurrentView currentView;

    JkglCurrentViewTimeRunnable(JkglCurrentView currentView) {
        this.currentView = currentView;
    }

    @Override
    public void run() {
        Log.e("shijian0", currentView.countdownRunning + "");
        if (currentView.countdownRunning) {

            // Without detail nothing is sent and nothing is reposted, so the loop ends.
            if (currentView.current.getDetail() != null) {
                String minutes = DateUtil.minutesSinceNow(currentView.current.getDetail().getOpBeginTime());
                Message message = new Message();
                message.what = 0;
                message.obj = minutes;
                currentView.uiHandler.sendMessage(message);

                // On the hour the flag is cleared and pending countdownTask callbacks are removed.
                // This runnable is still reposted, but its next run sees the flag false and stops.
                if (DateUtil.isOnTheHour()) {
                    currentView.countdownRunning = false;
                    currentView.uiHandler.removeCallbacks(currentView.countdownTask);
                }
                currentView.uiHandler.postDelayed(this, 30000);
            }
        }
    }
}
