/*
 * Passes each city chosen in an IndexedWeatherCityAdapter list on to
 * WeatherCityActivity.doCityPicked, so the activity alone decides what picking a city does.
 */
package com.lanmemex.android.health.ui;

import com.lanmemex.android.health.adapter.IndexedWeatherCityAdapter;
import com.lanmemex.android.health.entity.WeatherCity;

class CityClickListener implements IndexedWeatherCityAdapter.OnCitySelectedListener
{
    final WeatherCityActivity activity;

    CityClickListener(WeatherCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCitySelected(WeatherCity city) {
        this.activity.doCityPicked(city);
    }
}
