/*
 * Click handler that only closes the bottom dialog on the settings screen; the activity reference
 * is never read.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class SystemSettingDismissListener implements View.OnClickListener {

    final SystemSettingActivity activity;
    final BottomDeleteDialog dialog;

    SystemSettingDismissListener(SystemSettingActivity activity, BottomDeleteDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
