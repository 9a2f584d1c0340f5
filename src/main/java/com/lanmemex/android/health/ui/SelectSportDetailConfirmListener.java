/*
 * Confirms the duration dialog: updateEnergy runs on the activity first, and only then is
 * timeDialog dismissed.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class SelectSportDetailConfirmListener implements View.OnClickListener {
    final SelectSportDetailActivity activity;

    SelectSportDetailConfirmListener(SelectSportDetailActivity selectSportDetailActivity) {
        this.activity = selectSportDetailActivity;
    }

    public void onClick(View v) {
        this.activity.updateEnergy();
        this.activity.timeDialog.dismiss();
    }
}
