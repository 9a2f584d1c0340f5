/*
 * Receives location updates for WeatherActivity. For each non-null location it starts a
 * CityWeatherTask for that location's city, which reports to the activity's handler.
 */
package com.lanmemex.android.health.ui;

import com.baidu.location.BDLocation;
import com.lanmemex.android.health.callback.LocationCallback;
import com.lanmemex.android.health.task.CityWeatherTask;

class WeatherLocationListener implements LocationCallback
{

  final WeatherActivity activity;

  WeatherLocationListener(WeatherActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onLocationReceived(BDLocation location)
  {
    // A null location is dropped. The start and failure callbacks do nothing.
    if (location != null)
    {
      (new CityWeatherTask(this.activity.handler, location.getCity())).loadCityWeather();
    }
  }

  @Override
  public void onLocationStart()
  {
  }

  @Override
  public void onLocationFailed()
  {
  }
}
