/*
 * Starts the voice message's loading phase. The text is hidden, and the loading layout is shown
 * with the ai_load animation. The view's stopTask is then scheduled on its handler.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.util.ImageLoaderUtil;

class VoiceLeftLoadingRunnable implements Runnable {
    final VoiceLeftView voiceView;

    VoiceLeftLoadingRunnable(VoiceLeftView voiceView) {
        this.voiceView = voiceView;
    }

    @Override
    public void run() {
        voiceView.textView.setVisibility(View.INVISIBLE);
        voiceView.bgLayout.setVisibility(View.VISIBLE);
        ImageLoaderUtil.displayResource(voiceView.loadingImage, R.drawable.ai_load);
        // A durationSeconds of 0 keeps the loading display for 2000 ms; any other value keeps it
        // for only 300 ms.
        if(voiceView.durationSeconds == 0) {
            voiceView.handler.postDelayed(voiceView.stopTask, 2000);
        } else {
            voiceView.handler.postDelayed(voiceView.stopTask, 300);
        }
    }
}
