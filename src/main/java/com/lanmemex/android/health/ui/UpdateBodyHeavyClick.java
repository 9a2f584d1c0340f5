/*
 * Handles one option of the power-level dialog. It stores code 3, the largest of the four codes
 * these handlers set, shows its label in the level view and closes the dialog.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.PowerLevelDialog;

class UpdateBodyHeavyClick implements View.OnClickListener {

    final UpdateBodyActivity activity;
    final PowerLevelDialog dialog;

    UpdateBodyHeavyClick(UpdateBodyActivity activity, PowerLevelDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.activity.physicalStrength = 3;
        this.activity.levelView.setText("重度");
        this.dialog.dismiss();
    }
}
