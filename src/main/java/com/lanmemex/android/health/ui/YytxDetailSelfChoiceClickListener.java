/*
 * Self choice in ContactSourceDialog. It puts the fixed self label into takerText and takerName,
 * re-enables the remindText that the contact path disabled, and closes the dialog.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.ContactSourceDialog;

/** 用药提醒详情 — 选择「我」 */
class YytxDetailSelfChoiceClickListener implements View.OnClickListener {
    final YytxDetailNewActivity activity;
    final ContactSourceDialog dialog;
    YytxDetailSelfChoiceClickListener(YytxDetailNewActivity a, ContactSourceDialog d) {
        activity = a; dialog = d;
    }
    @Override public void onClick(View v) {
        activity.takerText.setText("\u6211");
        activity.takerName = "\u6211";
        activity.remindText.setEnabled(true);
        dialog.dismiss();
    }
}
