/*
 * Handles the healthy option of the health-status dialog. It stores status code 1 in the activity,
 * shows its label in the health view and closes the dialog.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.HealthStatusDialog;

class UpdateBodyHealthyClick implements View.OnClickListener {

    final UpdateBodyActivity activity;
    final HealthStatusDialog dialog;

    UpdateBodyHealthyClick(UpdateBodyActivity activity, HealthStatusDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.activity.healthStatus = 1;
        this.activity.healthView.setText("健康");
        this.dialog.dismiss();
    }
}
