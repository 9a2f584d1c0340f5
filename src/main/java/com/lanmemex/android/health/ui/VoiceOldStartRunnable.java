/*
 * Runnable that calls openIntentTarget on the VoiceOldActivity it holds, each time it runs.
 */
package com.lanmemex.android.health.ui;

class VoiceOldStartRunnable implements Runnable {

    final VoiceOldActivity activity;

    VoiceOldStartRunnable(VoiceOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.openIntentTarget();
    }
}
