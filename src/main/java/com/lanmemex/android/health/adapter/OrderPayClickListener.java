/*
 * Click handler that forwards the order id as a string, together with its total payment amount, to
 * the adapter's actionListener. When no listener is set, the click does nothing.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.entity.OrderCache;

class OrderPayClickListener implements View.OnClickListener {
    final OrderCache cache;
    final OrderListAdapter adapter;

    OrderPayClickListener(OrderListAdapter adapter, OrderCache cache) {
        this.adapter = adapter;
        this.cache = cache;
    }

    @Override
    public void onClick(View v) {
        if (adapter.actionListener != null)
            adapter.actionListener.onOrderAction("" + cache.getId(), cache
                    .getAllPayMoney());
    }
}
