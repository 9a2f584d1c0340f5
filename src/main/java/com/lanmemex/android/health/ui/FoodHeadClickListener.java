/*
 * Opens the nutritional standard screen when the header is clicked, passing the header's standard
 * food under the "entity" extra.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.view.View;

class FoodHeadClickListener implements View.OnClickListener {


	final FoodHeadView headView;

	FoodHeadClickListener(FoodHeadView headView) {
		this.headView = headView;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(headView.activity, NutritionalStandardActivity.class);
		intent.putExtra("entity",headView.standardFood);
		headView.activity.startActivity(intent);
	}
}
