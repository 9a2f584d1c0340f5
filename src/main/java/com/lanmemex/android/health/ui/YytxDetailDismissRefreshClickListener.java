/*
 * Confirm button of the ConfirmDialog on the reminder detail page. The dialog is dismissed first,
 * and then closePage is called to leave the page.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.ConfirmDialog;

/**
 * 用药提醒详情 — 确认弹窗：确定后关闭页面
 */
class YytxDetailDismissRefreshClickListener implements View.OnClickListener {
    final YytxDetailNewActivity activity;
    final ConfirmDialog dialog;
    YytxDetailDismissRefreshClickListener(YytxDetailNewActivity a, ConfirmDialog d) {
        activity = a; dialog = d;
    }
    @Override public void onClick(View v) {
        dialog.dismiss();
        activity.closePage();
    }
}
