/*
 * Handles one option of the power-level dialog. It stores level code 0 in the activity's physical
 * strength, shows the matching label in the level view and closes the dialog.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.PowerLevelDialog;

class UpdateBodyExtremeLightClick implements View.OnClickListener {

    final UpdateBodyActivity activity;
    final PowerLevelDialog dialog;

    UpdateBodyExtremeLightClick(UpdateBodyActivity activity, PowerLevelDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.activity.physicalStrength = 0;
        this.activity.levelView.setText("极轻");
        this.dialog.dismiss();
    }
}
