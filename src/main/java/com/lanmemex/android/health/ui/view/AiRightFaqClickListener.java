/*
 * Sends the FAQ question from the AI response to the view's handler as message code 10128 when the
 * FAQ item is tapped.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

import com.lanmemex.android.health.util.HandlerUtil;

class AiRightFaqClickListener implements View.OnClickListener {
    final AiRightView aiView;

    AiRightFaqClickListener(AiRightView aiView) {
        this.aiView = aiView;
    }

    @Override
    public void onClick(View v) {
        HandlerUtil.sendMessage(aiView.handler, 10128, aiView.response.getFaqQuestion());
    }
}
