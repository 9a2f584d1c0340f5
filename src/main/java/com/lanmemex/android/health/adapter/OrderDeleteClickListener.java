/*
 * Click handler that sends DeleteOrderTask for the row's order, passing the id as a string and the
 * adapter's handler to receive the outcome, without asking for confirmation.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.entity.DeleteOrderTask;
import com.lanmemex.android.health.entity.OrderCache;

class OrderDeleteClickListener implements View.OnClickListener {
    final OrderCache cache;
    final OrderListAdapter adapter;

    OrderDeleteClickListener(OrderListAdapter adapter, OrderCache cache) {
        this.adapter = adapter;
        this.cache = cache;
    }

    @Override
    public void onClick(View v) {

        new DeleteOrderTask(adapter.handler, "" + cache.getId()).sendRequest();
    }
}
