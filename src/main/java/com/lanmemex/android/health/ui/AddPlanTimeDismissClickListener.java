/*
 * Cancel button of the plan time-range picker; it closes the dialog and leaves the activity's
 * beginTime and endTime untouched.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

/**
 * 用药计划-选择时间-选择时间段-取消
 */
class AddPlanTimeDismissClickListener implements View.OnClickListener {
    final AddPlanActivity activity;
    final TimeRangePickerDialog dialog;
    AddPlanTimeDismissClickListener(AddPlanActivity a, TimeRangePickerDialog d) { activity = a; dialog = d; }
    @Override public void onClick(View v) { dialog.dismiss(); }
}
