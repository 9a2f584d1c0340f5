/*
 * Receives location fixes for the index screen. A fix with a city starts a weather task for its
 * coordinates, reporting to the activity's handler. A fix without a city shows a locate icon and a
 * prompt to turn on location. The start callback is empty and failures are only logged.
 */
package com.lanmemex.android.health.ui;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.callback.LocationCallback;
import com.lanmemex.android.health.entity.MyLocation;
import com.lanmemex.android.health.task.LocationWeatherTask;

class IndexLocationListener implements LocationCallback {


	final IndexActivity activity;

	IndexLocationListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocationStart() {

	}

	@Override
	public void onLocationReceived(BDLocation bdLocation) {
		// A null location leaves the weather area unchanged.
		if (bdLocation != null) {
			if (bdLocation.getCity() == null) {
				activity.weatherIcon.setImageResource(R.drawable.dingwei);
				activity.temperatureText.setText("开启定位");
			} else {
				new LocationWeatherTask(activity.handler, new MyLocation(bdLocation.getLatitude(), bdLocation.getLongitude(), bdLocation.getCity())).load();
			}
		}
	}

	@Override
	public void onLocationFailed() {
		Log.e("sss", "sss");
	}
}
