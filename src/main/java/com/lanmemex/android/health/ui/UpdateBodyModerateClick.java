/*
 * Handles one option of the power-level dialog. It stores physical strength code 2, shows the
 * matching label in the level view and then closes the dialog.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.PowerLevelDialog;

class UpdateBodyModerateClick implements View.OnClickListener {

    final UpdateBodyActivity activity;
    final PowerLevelDialog dialog;

    UpdateBodyModerateClick(UpdateBodyActivity activity, PowerLevelDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.activity.physicalStrength = 2;
        this.activity.levelView.setText("中度");
        this.dialog.dismiss();
    }
}
