/*
 * Runnable that asks its VoiceOldActivity to show the tip panel again, each time it runs.
 */
package com.lanmemex.android.health.ui;

class VoiceOldResetRunnable implements Runnable {

    final VoiceOldActivity activity;

    VoiceOldResetRunnable(VoiceOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showTipPanel();
    }
}
