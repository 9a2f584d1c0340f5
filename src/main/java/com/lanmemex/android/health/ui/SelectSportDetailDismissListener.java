/*
 * Closes the activity's duration dialog without calling updateEnergy, so the entered time is not
 * applied.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class SelectSportDetailDismissListener implements View.OnClickListener {
    final SelectSportDetailActivity activity;

    SelectSportDetailDismissListener(SelectSportDetailActivity selectSportDetailActivity) {
        this.activity = selectSportDetailActivity;
    }

    public void onClick(View v) {
        this.activity.timeDialog.dismiss();
    }
}
