/*
 * Forwards a click on a SickListAdapter row to that adapter's handler as message 10066, carrying
 * the row's Sick.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.entity.Sick;
import com.lanmemex.android.health.util.HandlerUtil;

class SickClickListener2 implements View.OnClickListener {
    final SickListAdapter adapter;
    final Sick sick;

    SickClickListener2(SickListAdapter adapter, Sick entity) {
        this.adapter = adapter;
        this.sick = entity;
    }

    @Override
    public void onClick(View v) {
        // handler is package-private on the adapter, which is why this class must stay in the same
        // package.
        HandlerUtil.sendMessage(adapter.handler,
                10066,
                sick);
    }
}
