/*
 * Asks the food plan detail activity to show its tip dialog when clicked.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class FoodPlanButtonClickListener implements View.OnClickListener {

	final FoodPlanDetailActivity activity;

	FoodPlanButtonClickListener(FoodPlanDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showTipDialog();
	}
}
