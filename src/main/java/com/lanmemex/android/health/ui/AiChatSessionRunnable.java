/*
 * Requests the reply list for the current question by running AiReplyListTask. It passes the
 * question id as a String and sends results to the activity's handler.
 */
package com.lanmemex.android.health.ui;

import com.lanmemex.android.health.task.AiReplyListTask;

class AiChatSessionRunnable implements Runnable {
    final AiChatMessageActivity activity;

    AiChatSessionRunnable(AiChatMessageActivity aiChatMessageActivity) {
        this.activity = aiChatMessageActivity;
    }

    @Override
    public void run() {
        new AiReplyListTask(activity.handler, activity.question.getId() + "").execute();
    }
}
