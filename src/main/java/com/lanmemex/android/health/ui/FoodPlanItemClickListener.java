/*
 * Scrolls the food plan detail to the clicked type's group, using the goods that the type adapter
 * holds at the same position.
 */
package com.lanmemex.android.health.ui;

import android.view.View;
import android.widget.AdapterView;

class FoodPlanItemClickListener implements AdapterView.OnItemClickListener {


	final FoodPlanDetailActivity activity;

	FoodPlanItemClickListener(FoodPlanDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id) {
		FoodPlanDetailActivity.scrollToGroup(activity, activity.goodsTypeAdapter.getGoodsAt(pos), pos);
	}
}
