/*
 * Click handler that finishes the shared heart-rate and blood-pressure range page, whichever mode
 * string it was started with.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

/**
 * 心率血压范围页：点击结束页面
 */
class XinlvXueyaRangeCloseClickListener implements View.OnClickListener {
    final XinlvAndXueyaRangeActivity activity;
    XinlvXueyaRangeCloseClickListener(XinlvAndXueyaRangeActivity a) { activity = a; }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
