/*
 * Opens the system location source settings from CurrentLocationActivity with request code 1315,
 * so the activity's onActivityResult can react on return, then dismisses the permission dialog.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.lanmemex.android.health.ui.view.LocationPermissionDialog;

class LocationSettingsOpenListener implements View.OnClickListener {
    final CurrentLocationActivity activity;
    final LocationPermissionDialog dialog;

    LocationSettingsOpenListener(CurrentLocationActivity activity, LocationPermissionDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivityForResult(intent, 1315);
        dialog.dismiss();
    }
}
