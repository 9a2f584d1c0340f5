/*
 * Confirm button of the plan time-range picker. It reads both times from the dialog into the
 * activity and, if the range is accepted, shows them and closes the dialog.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.util.ToastUtil;

/**
 * 用药计划-选择时间-选择时间段-确定
 */
class AddPlanTimeConfirmClickListener implements View.OnClickListener {
    final AddPlanActivity activity;
    final TimeRangePickerDialog dialog;
    AddPlanTimeConfirmClickListener(AddPlanActivity a, TimeRangePickerDialog d) { activity = a; dialog = d; }
    @Override public void onClick(View v) {
        activity.beginTime = dialog.getSelectedTime();
        activity.endTime = dialog.getValidatedNewTime();
        // The dialog returns the literal "small" instead of an end time to reject the range. The
        // toast appears and the dialog stays open for another pick, though both fields were
        // already written above.
        if (activity.endTime.equals("small")) {
            ToastUtil.showToast(activity.getResources().getString(R.string.str_timetip));
        } else {
            dialog.dismiss();
            activity.startTimeView.setText(activity.beginTime);
            activity.endTimeView.setText(activity.endTime);
        }
    }
}
