/*
 * Cancel button of the count picker on the reminder detail page; it closes the dialog and leaves
 * timesCount and its text unchanged.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.CountPickerDialog;

/** 用药提醒详情 — 次数选择器：取消 */
class YytxDetailCountDismissClickListener implements View.OnClickListener {
    final YytxDetailNewActivity activity;
    final CountPickerDialog dialog;
    YytxDetailCountDismissClickListener(YytxDetailNewActivity a, CountPickerDialog d) { activity = a; dialog = d; }
    @Override public void onClick(View v) { dialog.dismiss(); }
}
