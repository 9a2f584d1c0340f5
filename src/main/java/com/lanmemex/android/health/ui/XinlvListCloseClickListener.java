/*
 * Click handler on the heart-rate list page that finishes XinlvListActivity, returning to the
 * previous screen.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

/**
 * 心率列表页：点击结束页面
 */
class XinlvListCloseClickListener implements View.OnClickListener {
    final XinlvListActivity activity;
    XinlvListCloseClickListener(XinlvListActivity a) { activity = a; }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
