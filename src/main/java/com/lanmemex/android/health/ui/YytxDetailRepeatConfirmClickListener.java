/*
 * Confirm button of the dose dialog. It stores the dose number and unit on the activity and shows
 * them joined in amountText, so number 2 with unit "ml" reads "2ml".
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.DoseDialog;

/** 用药提醒详情 — 用药数量选择器：确定 */
class YytxDetailRepeatConfirmClickListener implements View.OnClickListener {
    final YytxDetailNewActivity activity;
    final DoseDialog dialog;
    YytxDetailRepeatConfirmClickListener(YytxDetailNewActivity a, DoseDialog d) { activity = a; dialog = d; }
    @Override public void onClick(View v) {
        dialog.dismiss();
        activity.medicineNum = dialog.getDoseNum();
        activity.medicineUnit = dialog.getDoseUnit();
        activity.amountText.setText(activity.medicineNum + activity.medicineUnit);
    }
}
