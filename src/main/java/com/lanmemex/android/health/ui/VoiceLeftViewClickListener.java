/*
 * Handles a tap on a left-side voice bubble. It marks the activity busy, pauses speech and makes
 * this bubble's tag the current index, then speaks its text unless the type is BUTTON.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.entity.IntelligentSpeech;
import com.lanmemex.android.health.ui.view.VoiceLeftView;

class VoiceLeftViewClickListener implements View.OnClickListener {

    final VoiceActivity activity;
    final VoiceLeftView leftView;
    final IntelligentSpeech speech;

    VoiceLeftViewClickListener(VoiceActivity activity, VoiceLeftView leftView, IntelligentSpeech speech) {
        this.activity = activity;
        this.leftView = leftView;
        this.speech = speech;
    }

    @Override
    public void onClick(View view) {
        activity.busy = true;
        activity.pauseSpeaking();
        // The tag must be an Integer. A missing tag fails on unboxing, and any other type fails
        // the cast.
        activity.firstLeftIndex = (Integer) this.leftView.getTag();
        // The type is read from the view's own speech object, while the spoken text comes from the
        // object passed to the constructor.
        if (!"BUTTON".equals(this.leftView.getIntelligentSpeech().getType())) {
            this.leftView.setTextColor(0);
            activity.speak(this.speech.getText());
        }
    }
}
