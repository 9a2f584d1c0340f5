/*
 * Opens the address selection screen from the food plan detail activity, passing 1 to its static
 * start method.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class FoodPlanAddressClickListener implements View.OnClickListener {

	final FoodPlanDetailActivity activity;

	FoodPlanAddressClickListener(FoodPlanDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SelectAddressActivity.start(activity, 1);
	}
}
