/*
 * Focus listener that switches the owning ChatInput to text input mode each time the watched view
 * gains focus.
 */
package com.lanmemex.android.health.chat.ui;

import android.view.View;

class FocusModeListener implements View.OnFocusChangeListener {
    final ChatInput chatInput;

    //--------------------------------------------------------------------
    // methods
    //--------------------------------------------------------------------
    FocusModeListener(ChatInput chatInput) {
        this.chatInput = chatInput;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Losing focus does nothing, so leaving the view keeps whatever mode is current.
        if (hasFocus) {
            this.chatInput.switchInputMode(ChatInput.InputMode.TEXT);
        }
    }
}
