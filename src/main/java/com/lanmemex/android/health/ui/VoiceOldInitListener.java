/*
 * Init callback for the VoiceOldActivity speech engine. It does not act on the result code it
 * receives.
 */
package com.lanmemex.android.health.ui;

import com.iflytek.cloud.InitListener;

class VoiceOldInitListener implements InitListener {

    final VoiceOldActivity activity;

    VoiceOldInitListener(VoiceOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInit(int code) {
    }
}
