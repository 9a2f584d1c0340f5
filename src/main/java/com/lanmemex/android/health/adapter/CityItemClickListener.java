/*
 * Click handler for one row of WeatherCityListAdapter that hands its city to the adapter's
 * activity through doCityPicked.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.entity.WeatherCity;

class CityItemClickListener implements View.OnClickListener {
    final WeatherCityListAdapter adapter;
    final WeatherCity city;

    CityItemClickListener(WeatherCityListAdapter adapter, WeatherCity city) {
        this.adapter = adapter;
        this.city = city;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.doCityPicked(city);
    }
}
