/*
 * Click handler bound to one order line that opens the food detail screen for that line's goods.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.entity.OrderDetailCache;

class OrderDetailFoodClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;
    /**
     * Captured per line when the listener is built, so each line's view opens its own goods.
     */
    final OrderDetailCache cache;

    OrderDetailFoodClickListener(OrderDetailActivity activity, OrderDetailCache orderDetailCache) {
        this.activity = activity;
        this.cache = orderDetailCache;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, FoodDetailActivity.class);
        // The goods id is sent as a string extra under "id".
        intent.putExtra("id", "" + this.cache.getGoodsId());
        this.activity.startActivity(intent);
    }
}
