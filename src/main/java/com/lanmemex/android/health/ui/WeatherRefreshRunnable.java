/*
 * Runnable that triggers autoRefresh on the WeatherActivity refreshLayout, passing true for both
 * arguments.
 */
package com.lanmemex.android.health.ui;

class WeatherRefreshRunnable implements Runnable
{

  final WeatherActivity activity;

  WeatherRefreshRunnable(WeatherActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    this.activity.refreshLayout.autoRefresh(true, true);
  }
}
