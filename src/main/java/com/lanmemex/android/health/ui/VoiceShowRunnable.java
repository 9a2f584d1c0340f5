/*
 * Runnable that makes the VoiceOldActivity tipIcon visible when run. It changes nothing else on
 * screen.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class VoiceShowRunnable implements Runnable {

    final VoiceOldActivity activity;

    VoiceShowRunnable(VoiceOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.tipIcon.setVisibility(View.VISIBLE);
    }
}
