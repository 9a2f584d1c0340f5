/*
 * Opens the confirmation dialog for a reminder time only when its medicine state is not 1.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

class YytxTimeViewClickListener implements View.OnClickListener {
    final YytxTimeView timeView;

    YytxTimeViewClickListener(YytxTimeView timeView) {
        this.timeView = timeView;
    }

    @Override
    public void onClick(View v) {
        if (timeView.medicineTime.getMedicineState() != 1) {
            timeView.showConfirmDialog();
        }
    }
}
