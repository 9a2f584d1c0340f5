/*
 * Starts reading the chat's left-side messages. If any exist, the one at firstLeftIndex gets text
 * color 0 and its text is passed to speak.
 */
package com.lanmemex.android.health.ui;

class AiChatHighlightRunnable implements Runnable {
    final AiChatMessageActivity activity;

    AiChatHighlightRunnable(AiChatMessageActivity aiChatMessageActivity) {
        this.activity = aiChatMessageActivity;
    }

    @Override
    public void run() {
        // firstLeftIndex must be below the list size, or get throws.
        if (activity.leftViews.size() > 0) {
            activity.leftViews.get(activity.firstLeftIndex).setTextColor(0);
            activity.speak(activity.leftViews.get(activity.firstLeftIndex).getText());
        }
    }
}
