/*
 * Init callback given to the speech engine for VoiceActivity. It takes no action on the result
 * code.
 */
package com.lanmemex.android.health.ui;

import com.iflytek.cloud.InitListener;

class VoiceInitListener2 implements InitListener {

    final VoiceActivity activity;

    VoiceInitListener2(VoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInit(int code) {
    }
}
