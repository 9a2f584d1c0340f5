/*
 * Calls the voice activity's onReplyReady when run and does nothing else.
 */
package com.lanmemex.android.health.ui;

class VoiceStartRunnable implements Runnable {

    final VoiceActivity activity;

    VoiceStartRunnable(VoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onReplyReady();
    }
}
