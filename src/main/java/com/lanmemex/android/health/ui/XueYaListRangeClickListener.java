/*
 * Opens the shared range page from the blood-pressure list with mode "xueya"; the heart-rate list
 * uses "xinlv" for the same activity.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

/**
 * 血压列表页：打开血压范围页
 */
class XueYaListRangeClickListener implements View.OnClickListener {
    final XueYaListActivity activity;
    XueYaListRangeClickListener(XueYaListActivity a) { activity = a; }

    @Override
    public void onClick(View v) {
        XinlvAndXueyaRangeActivity.start(activity, "xueya");
    }
}
