/*
 * Row click handler that opens the order detail screen for the tapped order.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanmemex.android.health.entity.OrderCache;

class MyOrderItemClickListener implements AdapterView.OnItemClickListener {
    final MyOrderActivity activity;

    MyOrderItemClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.activity, OrderDetailActivity.class);
        // Position is shifted by one to reach the adapter item, so position 1 maps to item 0; the
        // order id is sent as a string extra under "id".
        intent.putExtra("id", "" + ((OrderCache) this.activity.adapter.getItem(position - 1)).getId());
        this.activity.startActivity(intent);
    }
}
