/*
 * Click handler for a HealthStatusDialog option. It calls setModeAndRefresh(1) on WoActivity and
 * then dismisses the dialog, so the refresh starts before the dialog closes.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.HealthStatusDialog;

class WoOptionOneListener implements View.OnClickListener {

    final WoActivity activity;
    final HealthStatusDialog dialog;

    WoOptionOneListener(WoActivity activity, HealthStatusDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.setModeAndRefresh(1);
        dialog.dismiss();
    }
}
