/*
 * Init callback for the iFlytek speech engine; onInit receives the result code and takes no action
 * on it.
 */
package com.lanmemex.android.health.ui;

import com.iflytek.cloud.InitListener;

class AiChatInitListener implements InitListener {
    final AiChatMessageActivity activity;
     AiChatInitListener(AiChatMessageActivity aiChatMessageActivity) {
        this.activity = aiChatMessageActivity;
    }

    @Override
    public void onInit(int code) {
    }
}
