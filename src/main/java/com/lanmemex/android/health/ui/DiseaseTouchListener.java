/*
 * Touch listener that turns the search input's cursor back on at each touch-down.
 */
package com.lanmemex.android.health.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * 搜索疾病 - 点击输入框时重新显示光标(搜索后光标被关闭)
 */
class DiseaseTouchListener implements View.OnTouchListener {

    final SearchDiseaseActivity activity;

    DiseaseTouchListener(SearchDiseaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.searchInput.setCursorVisible(true);
        }
        // Returning false passes the event on, so the input still gets focus and text.
        return false;
    }
}
