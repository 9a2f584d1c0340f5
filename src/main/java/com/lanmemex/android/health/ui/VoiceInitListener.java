/*
 * Receives the speech engine's init callback and ignores every code it reports, including
 * failures.
 */
package com.lanmemex.android.health.ui;

import com.iflytek.cloud.InitListener;

class VoiceInitListener implements InitListener {

    final VoiceActivity activity;

    VoiceInitListener(VoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInit(int code) {
    }
}
