/*
 * Confirm button of the count picker. It stores the chosen count in timesCount, formats it into
 * timesCountText with the str_fycs_tip pattern, then calls syncTimeViews.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.ui.view.CountPickerDialog;

/** 用药提醒详情 — 次数选择器：确定 */
class YytxDetailCountConfirmClickListener implements View.OnClickListener {
    final YytxDetailNewActivity activity;
    final CountPickerDialog dialog;
    YytxDetailCountConfirmClickListener(YytxDetailNewActivity a, CountPickerDialog d) { activity = a; dialog = d; }
    @Override public void onClick(View v) {
        dialog.dismiss();
        activity.timesCount = dialog.getCount();
        activity.timesCountText.setText(String.format(activity.getString(R.string.str_fycs_tip), activity.timesCount));
        // syncTimeViews runs after timesCount is set, so it sees the new count; for example, a
        // pick of 3 is already stored when it runs.
        activity.syncTimeViews();
    }
}
