/*
 * Opens the order list screen through the food plan detail activity's toActivity helper.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class FoodPlanOrderClickListener implements View.OnClickListener {

	final FoodPlanDetailActivity activity;

	FoodPlanOrderClickListener(FoodPlanDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.toActivity(MyOrderActivity.class);
	}
}
