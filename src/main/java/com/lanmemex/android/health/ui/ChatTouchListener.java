/*
 * Touch listener for the chat screen that resets the input panel to InputMode.NONE on each finger
 * down.
 */
package com.lanmemex.android.health.ui;

import android.view.MotionEvent;
import android.view.View;

import com.lanmemex.android.health.chat.ui.ChatInput;

class ChatTouchListener implements View.OnTouchListener {
    final ChatActivity activity;

     ChatTouchListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.inputPanel.setInputMode(ChatInput.InputMode.NONE);
                break;
        }
        // Returning false leaves the event unconsumed, so the touched view still handles its own
        // scrolling and clicks.
        return false;
    }
}
