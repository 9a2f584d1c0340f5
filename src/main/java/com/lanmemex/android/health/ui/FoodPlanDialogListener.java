/*
 * A fly-animation listener for the food plan detail activity. Both its start and end callbacks are
 * empty, so animations trigger no work here.
 */
package com.lanmemex.android.health.ui;

import com.lanmemex.android.health.ui.view.FlyAnimator;

class FoodPlanDialogListener implements FlyAnimator.FlyAnimationListener {


	final FoodPlanDetailActivity activity;

	FoodPlanDialogListener(FoodPlanDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFlyStart(FlyAnimator flyAnimator) {

	}

	@Override
	public void onFlyEnd(FlyAnimator flyAnimator) {
	}
}
