/*
 * Close button of the date picker on the reminder detail page; it only dismisses the dialog and
 * writes no date back.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.BirthdayDialog;

/** 用药提醒详情 — 日期选择器：关闭 */
class YytxDetailPickerDismissClickListener implements View.OnClickListener {
    final YytxDetailNewActivity activity;
    final BirthdayDialog dialog;
    YytxDetailPickerDismissClickListener(YytxDetailNewActivity a, BirthdayDialog d) { activity = a; dialog = d; }
    @Override public void onClick(View v) { dialog.dismiss(); }
}
