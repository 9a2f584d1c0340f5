/*
 * Only dismisses the location permission dialog. The activity's location-disabled flag stays as it
 * was, so the next click shows the dialog again.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.LocationPermissionDialog;

class LocationDialogCancelListener2 implements View.OnClickListener {


	final FoodPlanLocationClickListener parent;

	final LocationPermissionDialog dialog;

	LocationDialogCancelListener2(FoodPlanLocationClickListener parent, LocationPermissionDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
