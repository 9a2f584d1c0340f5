/*
 * Cancel button of the WzrDetailActivity confirm dialog. It only closes the dialog, leaving the
 * page and its edits in place.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.ConfirmDialog;

/**
 * WzrDetailActivity — 确认弹窗取消
 */
class WzrDetailDismissClickListener implements View.OnClickListener {
    final WzrDetailActivity activity;
    final ConfirmDialog dialog;
    WzrDetailDismissClickListener(WzrDetailActivity a, ConfirmDialog d) { activity = a; dialog = d; }
    @Override public void onClick(View v) { dialog.dismiss(); }
}
