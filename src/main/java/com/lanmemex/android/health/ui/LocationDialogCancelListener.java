/*
 * Cancel handler for the location permission dialog in CurrentLocationActivity; it dismisses the
 * dialog and opens no settings screen.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.LocationPermissionDialog;

class LocationDialogCancelListener implements View.OnClickListener {
    final CurrentLocationActivity activity;
    final LocationPermissionDialog dialog;

    LocationDialogCancelListener(CurrentLocationActivity activity, LocationPermissionDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
