/*
 * Touch listener for SearchTopicActivity's search box that shows the cursor again on touch down.
 * It returns false, so normal field handling still runs.
 */
package com.lanmemex.android.health.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * 搜索话题 - 点击输入框时重新显示光标(搜索后光标被关闭)
 */
class TopicTouchListener implements View.OnTouchListener {

    final SearchTopicActivity activity;

    TopicTouchListener(SearchTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.searchInput.setCursorVisible(true);
        }
        return false;
    }
}
