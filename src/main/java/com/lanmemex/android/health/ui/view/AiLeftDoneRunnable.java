/*
 * Ends the AI message's loading phase: the text becomes visible, the loading layout is hidden, and
 * message code 10129 goes to the view's handler.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

import com.lanmemex.android.health.util.HandlerUtil;

class AiLeftDoneRunnable implements Runnable {
    final AiLeftView aiView;

    AiLeftDoneRunnable(AiLeftView aiView) {
        this.aiView = aiView;
    }

    @Override
    public void run() {
        aiView.textView.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the layout's space, so the bubble keeps its size when
        // the text appears.
        aiView.bgLayout.setVisibility(View.INVISIBLE);
        HandlerUtil.sendMessage(aiView.handler, 10129);
    }
}
