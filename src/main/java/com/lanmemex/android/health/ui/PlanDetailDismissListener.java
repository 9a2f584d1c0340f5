/*
 * Click handler that closes the time range picker without reading it, so the activity's stored
 * times and labels keep their earlier values.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class PlanDetailDismissListener implements View.OnClickListener {
    final PlanDetailActivity activity;
    final TimeRangePickerDialog dialog;

    PlanDetailDismissListener(PlanDetailActivity activity, TimeRangePickerDialog timeRangePickerDialog) {
        this.activity = activity;
        this.dialog = timeRangePickerDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
