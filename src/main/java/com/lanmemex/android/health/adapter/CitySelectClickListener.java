/*
 * Click handler for one row of IndexedWeatherCityAdapter that forwards its city to the adapter's
 * selection listener.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.entity.WeatherCity;

class CitySelectClickListener implements View.OnClickListener {
    final IndexedWeatherCityAdapter adapter;
    final WeatherCity city;

    CitySelectClickListener(IndexedWeatherCityAdapter adapter, WeatherCity city) {
        this.adapter = adapter;
        this.city = city;
    }

    @Override
    public void onClick(View v) {
        // The listener is optional, so with none registered a tap does nothing.
        if (adapter.listener != null)
            adapter.listener.onCitySelected(city);
    }
}
