/*
 * Scrolls the chat's pull-to-refresh view to its bottom through the inner ScrollView returned by
 * getRefreshableView, so the content at the end is visible.
 */
package com.lanmemex.android.health.ui;

import android.widget.ScrollView;

class AiChatScrollRunnable implements Runnable {
    final AiChatMessageActivity activity;

     AiChatScrollRunnable(AiChatMessageActivity aiChatMessageActivity) {
        this.activity = aiChatMessageActivity;
    }

    @Override public void run() {
        activity.scrollView.getRefreshableView().fullScroll(ScrollView.FOCUS_DOWN);
    }
}
