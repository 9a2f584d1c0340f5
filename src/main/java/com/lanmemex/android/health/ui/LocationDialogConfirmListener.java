/*
 * Clears the activity's location-disabled flag, opens the system location settings and dismisses
 * the dialog. After this, the next location click goes straight to address selection.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.lanmemex.android.health.ui.view.LocationPermissionDialog;

class LocationDialogConfirmListener implements View.OnClickListener {

	final FoodPlanLocationClickListener parent;

	final LocationPermissionDialog dialog;

	LocationDialogConfirmListener(FoodPlanLocationClickListener parent, LocationPermissionDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		parent.activity.locationDisabled = false;
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		// Starts settings for a result with request code 1315, so any handling of the return must
		// match that code.
		parent.activity.startActivityForResult(intent, 1315);
		dialog.dismiss();
	}
}
