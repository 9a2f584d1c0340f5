/*
 * Scrolls the voice screen's scroll view fully, in the direction given by constant 130, each time
 * it runs.
 */
package com.lanmemex.android.health.ui;

class VoiceScrollDownRunnable implements Runnable {

    final VoiceActivity activity;

    VoiceScrollDownRunnable(VoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.fullScroll(130);
    }
}
