/*
 * Click on a reply bubble. It stops the current reading, makes the clicked bubble the current one
 * and speaks the parsed reply content.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.entity.FAQReplyResponse;
import com.lanmemex.android.health.ui.view.AiLeftView;

class AiChatReplyClickListener implements View.OnClickListener {
    final AiChatMessageActivity activity;
    final AiLeftView view;
     final FAQReplyResponse response;

     AiChatReplyClickListener(AiChatMessageActivity aiChatMessageActivity, AiLeftView aiLeftView, FAQReplyResponse fAQReplyResponse) {
        this.activity = aiChatMessageActivity;
        this.view = aiLeftView;
        this.response = fAQReplyResponse;
    }

    @Override
    public void onClick(View v) {

        // With paused set, the next onCompleted in AiChatSynthesizerListener recolors the current
        // bubble and clears the flag instead of advancing to the next bubble.
        activity.paused = true;
        activity.pauseAndResetViews();
        // The bubble's tag must hold its Integer index in leftViews.
        activity.firstLeftIndex = (Integer) view.getTag();
        view.setTextColor(0);
        //朗读
        activity.speak(activity.parseMessageText(response.getReply().getReplyContent()));
    }
}
