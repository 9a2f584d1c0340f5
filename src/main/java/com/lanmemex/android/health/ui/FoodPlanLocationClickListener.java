/*
 * When the activity has flagged location as disabled, shows a permission dialog whose cancel and
 * confirm buttons each get their own listener. Otherwise it goes straight to address selection.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.ui.view.LocationPermissionDialog;

class FoodPlanLocationClickListener implements View.OnClickListener {

	final FoodPlanDetailActivity activity;

	FoodPlanLocationClickListener(FoodPlanDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.locationDisabled) {
			LocationPermissionDialog dialog = new LocationPermissionDialog(activity, "访问您的位置，以便定位当前地址");
			dialog.show();
			// The dialog can only be closed through its buttons, not with back or a tap outside
			// it.
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);

			dialog.findViewById(R.id.tv_cancel).setOnClickListener(new LocationDialogCancelListener2(this,dialog));

			dialog.findViewById(R.id.tv_confirm).setOnClickListener(new LocationDialogConfirmListener(this,dialog));
		}else {
			SelectAddressActivity.start(activity, 1);
		}
	}
}
