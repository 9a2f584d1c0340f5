/*
 * Sends a clicked city row to its adapter's handler through HandlerUtil.sendMessage, with code
 * 10019 and the CityModel captured at bind time.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.entity.CityModel;
import com.lanmemex.android.health.util.HandlerUtil;

class CityClickListener implements View.OnClickListener {
    final CityAdapter adapter;
    final CityModel city;

    CityClickListener(CityAdapter adapter, CityModel city) {
        this.adapter = adapter;
        this.city = city;
    }

    @Override
    public void onClick(View v) {
        HandlerUtil.sendMessage(adapter.handler, 10019, city);
    }
}
