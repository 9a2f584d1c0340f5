/*
 * Reveals the right-hand AI panel, then posts message code 10129 to the view's handler.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

import com.lanmemex.android.health.util.HandlerUtil;

class AiRightShowRunnable implements Runnable {
    final AiRightView aiView;

    AiRightShowRunnable(AiRightView aiView) {
        this.aiView = aiView;
    }

    @Override
    public void run() {
        aiView.rightPanel.setVisibility(View.VISIBLE);
        HandlerUtil.sendMessage(aiView.handler, 10129);
    }
}
