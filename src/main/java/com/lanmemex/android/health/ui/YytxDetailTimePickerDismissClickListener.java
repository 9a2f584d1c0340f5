/*
 * Cancel button of the cycle dialog on the reminder detail page; it closes the dialog and leaves
 * cycleNum, cycleUnit and cycleText as they were.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.CycleDialog;

/** 用药提醒详情 — 周期选择器：取消 */
class YytxDetailTimePickerDismissClickListener implements View.OnClickListener {
    final YytxDetailNewActivity activity;
    final CycleDialog dialog;
    YytxDetailTimePickerDismissClickListener(YytxDetailNewActivity a, CycleDialog d) { activity = a; dialog = d; }
    @Override public void onClick(View v) { dialog.dismiss(); }
}
