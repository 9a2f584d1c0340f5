/*
 * Ends the voice message's loading phase by showing the text, hiding the loading layout, and
 * sending message code 10129 to the view's handler.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

import com.lanmemex.android.health.util.HandlerUtil;

class VoiceLeftDoneRunnable implements Runnable {
    final VoiceLeftView voiceView;

    VoiceLeftDoneRunnable(VoiceLeftView voiceView) {
        this.voiceView = voiceView;
    }

    @Override
    public void run() {
        voiceView.textView.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the loading layout's space, so the bubble size stays stable.
        voiceView.bgLayout.setVisibility(View.INVISIBLE);
        HandlerUtil.sendMessage(voiceView.handler, 10129);
    }
}
