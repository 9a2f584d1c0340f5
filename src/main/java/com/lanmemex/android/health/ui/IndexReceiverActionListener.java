/*
 * Answers the receiver's weather request by having the index activity request the current
 * location.
 */
package com.lanmemex.android.health.ui;

import com.lanmemex.android.health.ui.view.xzs.XzsBroadcastReceiver;

class IndexReceiverActionListener implements XzsBroadcastReceiver.WeatherListener {

	final IndexActivity activity;

	IndexReceiverActionListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onWeatherRequest() {
		activity.requestLocation();
	}
}
