/*
 * Hands the speech entry's button URL and parameters to the voice view's handleAction when the
 * button is tapped.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

class VoiceLeftButtonClickListener implements View.OnClickListener {
    final VoiceLeftView voiceView;

    VoiceLeftButtonClickListener(VoiceLeftView voiceView) {
        this.voiceView = voiceView;
    }

    @Override
    public void onClick(View view) {
        voiceView.handleAction(voiceView.speech.getButtonUrl(), voiceView.speech.getParams());
    }
}
