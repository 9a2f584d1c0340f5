/*
 * Makes the voice screen's tip icon visible each time it runs, and hides nothing.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class VoiceShowViewRunnable implements Runnable {

    final VoiceActivity activity;

    VoiceShowViewRunnable(VoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.tipIcon.setVisibility(View.VISIBLE);
    }
}
