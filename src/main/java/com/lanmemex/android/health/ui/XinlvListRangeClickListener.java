/*
 * Opens XinlvAndXueyaRangeActivity from the heart-rate list with mode "xinlv"; the blood-pressure
 * list passes "xueya" to the same page.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

/**
 * 心率列表页：打开心率范围页
 */
class XinlvListRangeClickListener implements View.OnClickListener {
    final XinlvListActivity activity;
    XinlvListRangeClickListener(XinlvListActivity a) { activity = a; }

    @Override
    public void onClick(View v) {
        XinlvAndXueyaRangeActivity.start(activity, "xinlv");
    }
}
