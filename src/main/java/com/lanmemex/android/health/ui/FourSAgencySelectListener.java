/*
 * Handles the agency chosen in the list dialog. It shows the spot name on the food plan activity
 * and applies the spot info there. It then saves the choice with a task that reports to the
 * activity's handler.
 */
package com.lanmemex.android.health.ui;

import com.lanmemex.android.health.entity.HealthSpotReturn;
import com.lanmemex.android.health.task.Save4sShopTask;

class FourSAgencySelectListener implements FourSAgencyListDialogFragment.OnAgencySelectListener {

	final FoodPlanDetailActivity activity;

	FourSAgencySelectListener(FoodPlanDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAgencySelected(HealthSpotReturn spot) {
		activity.fourNameText.setText(spot.getSpotInfo().getSpotName());

		activity.applySpotInfo(spot,0, 10,false);

		// The save request sends the spot info's user id, not its name.
		new Save4sShopTask(activity.handler, spot.getSpotInfo().getUserId()).request();
	}
}
