/*
 * Starts the AI message's loading phase by hiding the text and showing the loading layout with the
 * ai_load drawable. It then schedules the view's delayedHideRunnable on the view's handler.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.util.ImageLoaderUtil;

class AiLeftLoadingRunnable implements Runnable {
    final AiLeftView aiView;

    AiLeftLoadingRunnable(AiLeftView aiView) {
        this.aiView = aiView;
    }

    @Override
    public void run() {
        // The text is made INVISIBLE rather than GONE, so it still takes its space while the
        // loading layout shows.
        aiView.textView.setVisibility(View.INVISIBLE);
        aiView.bgLayout.setVisibility(View.VISIBLE);
        ImageLoaderUtil.displayResource(aiView.loadingView, R.drawable.ai_load);
        // A delaySeconds of 0 gives a 2000 ms loading display; any other value gives only 300 ms.
        if (aiView.delaySeconds == 0) {
            aiView.handler.postDelayed(aiView.delayedHideRunnable, 2000);
        } else {
            aiView.handler.postDelayed(aiView.delayedHideRunnable, 300);
        }
    }
}
