/*
 * Click handler that opens the system location source settings from a location-permission dialog,
 * then dismisses that dialog.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.lanmemex.android.health.ui.view.LocationPermissionDialog;

class AddAddressLocationSettingsListener implements View.OnClickListener {
    final AddAddressActivity activity;
    final LocationPermissionDialog dialog;

    AddAddressLocationSettingsListener(AddAddressActivity addAddressActivity, LocationPermissionDialog locationPermissionDialog) {
        this.activity = addAddressActivity;
        this.dialog = locationPermissionDialog;
    }

    @Override
    public void onClick(View v) {
        Intent locationIntent = new Intent();
        locationIntent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Started for a result under request code 1315, so the activity's result callback sees
        // that code when the user comes back from settings.
        activity.startActivityForResult(locationIntent, 1315);
        dialog.dismiss();
    }
}
