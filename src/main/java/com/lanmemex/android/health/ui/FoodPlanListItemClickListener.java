/*
 * Scrolls the food plan detail to the group clicked in the second type list.
 */
package com.lanmemex.android.health.ui;

import android.view.View;
import android.widget.AdapterView;

class FoodPlanListItemClickListener implements AdapterView.OnItemClickListener {


	final FoodPlanDetailActivity activity;

	FoodPlanListItemClickListener(FoodPlanDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id) {
		// List positions are shifted down by one, so a click at position 3 maps to adapter item 2.
		// Shifted positions at or beyond the adapter count are ignored.
		if (pos - 1 < activity.goodsTypeSusAdapter.getCount()) {
			FoodPlanDetailActivity.scrollToGroup(activity, activity.goodsTypeSusAdapter.getGoodsAt(pos - 1), pos - 1);
		}
	}
}
