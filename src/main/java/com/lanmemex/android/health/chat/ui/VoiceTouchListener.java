/*
 * Tracks the voice button's hold state: a press sets the shared ChatInput voicePressed flag, and a
 * release or cancel clears it, each followed by a ChatInput state refresh.
 */
package com.lanmemex.android.health.chat.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * voice button touch listener
 */
class VoiceTouchListener implements View.OnTouchListener {
    final ChatInput chatInput;

    //--------------------------------------------------------------------
    // methods
    //--------------------------------------------------------------------
    VoiceTouchListener(ChatInput chatInput1) {
        this.chatInput = chatInput1;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.chatInput.voicePressed = true;

                this.chatInput.refreshVoiceState();
                break;
            case MotionEvent.ACTION_UP:
            // Cancel is treated like release so the flag never stays set after an aborted gesture.
            case MotionEvent.ACTION_CANCEL:
                this.chatInput.voicePressed = false;

                this.chatInput.refreshVoiceState();
                break;
        }
        // Returning true for every event, including down, keeps the later up or cancel events
        // coming here.
        return true;
    }
}
