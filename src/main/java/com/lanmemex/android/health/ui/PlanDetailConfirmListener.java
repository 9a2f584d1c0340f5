/*
 * Confirm handler of the time range picker. It copies the picked and validated times into the plan
 * detail activity, rejects the choice with a toast when validation returns "small", and otherwise
 * closes the dialog and shows both times.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.util.ToastUtil;

class PlanDetailConfirmListener implements View.OnClickListener {
    final PlanDetailActivity activity;
    final TimeRangePickerDialog dialog;

    PlanDetailConfirmListener(PlanDetailActivity activity, TimeRangePickerDialog timeRangePickerDialog) {
        this.activity = activity;
        this.dialog = timeRangePickerDialog;
    }

    @Override
    public void onClick(View v) {
        // Both fields are written before the check, so a rejected choice still leaves them on the
        // activity while the dialog stays open for another try.
        this.activity.selectedTime = this.dialog.getSelectedTime();
        this.activity.validatedTime = this.dialog.getValidatedNewTime();
        if (this.activity.validatedTime.equals("small")) {
            ToastUtil.showToast(this.activity.getResources().getString(R.string.str_timetip));
            return;
        }
        this.dialog.dismiss();
        this.activity.selectedTimeView.setText(this.activity.selectedTime);
        this.activity.validatedTimeView.setText(this.activity.validatedTime);
    }
}
