/*
 * Confirm button of the cycle dialog. It stores cycleNum and cycleUnit on the activity and shows
 * them joined in cycleText, so number 3 with a unit string appears as 3 followed by that unit.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.CycleDialog;

/** 用药提醒详情 — 周期选择器：确定 */
class YytxDetailTimePickerConfirmClickListener implements View.OnClickListener {
    final YytxDetailNewActivity activity;
    final CycleDialog dialog;
    YytxDetailTimePickerConfirmClickListener(YytxDetailNewActivity a, CycleDialog d) { activity = a; dialog = d; }
    @Override public void onClick(View v) {
        dialog.dismiss();
        activity.cycleNum = dialog.getCycleNum();
        activity.cycleUnit = dialog.getCycleUnit();
        activity.cycleText.setText(activity.cycleNum + activity.cycleUnit);
    }
}
