/*
 * Runnable that calls onSearchResult on the VoiceOldActivity it holds, each time it runs.
 */
package com.lanmemex.android.health.ui;

class VoiceOldCloseRunnable implements Runnable {

    final VoiceOldActivity activity;

    VoiceOldCloseRunnable(VoiceOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.onSearchResult();
    }
}
