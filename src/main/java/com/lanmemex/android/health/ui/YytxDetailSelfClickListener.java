/*
 * Self choice in ContactSelectDialog. It writes the same fixed label used by the taker self choice
 * into remindText and remindName, then closes the dialog.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.ContactSelectDialog;

/**
 * 用药提醒详情 — 联系人选择弹窗：选择「我」
 */
class YytxDetailSelfClickListener implements View.OnClickListener {
    final YytxDetailNewActivity activity;
    final ContactSelectDialog dialog;
    YytxDetailSelfClickListener(YytxDetailNewActivity a, ContactSelectDialog d) {
        activity = a; dialog = d;
    }
    @Override public void onClick(View v) {
        activity.remindText.setText("\u6211");
        activity.remindName = "\u6211";
        dialog.dismiss();
    }
}
