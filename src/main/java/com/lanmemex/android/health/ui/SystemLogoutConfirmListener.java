/*
 * Confirm handler in the bottom dialog that has the settings activity log out and then closes the
 * dialog.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class SystemLogoutConfirmListener implements View.OnClickListener {

    final SystemSettingActivity activity;
    final BottomDeleteDialog dialog;

    SystemLogoutConfirmListener(SystemSettingActivity activity, BottomDeleteDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Logout starts first, and the dialog closes right after without waiting for a result.
        activity.logout();
        dialog.dismiss();
    }
}
