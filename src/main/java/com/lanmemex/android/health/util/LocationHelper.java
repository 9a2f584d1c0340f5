/*
 * Wraps a Baidu LocationClient for single location requests. The constructor configures the client
 * and registers a LocationReceiver, and start() launches a request. The receiver then reports to
 * the callback and stops the client.
 */
package com.lanmemex.android.health.util;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lanmemex.android.health.callback.LocationCallback;

public class LocationHelper {
    /**
     * Package-private so LocationReceiver can reach it; it must be non-null, because start() and
     * the receiver call it without checks.
     */
    LocationCallback callback = null;
    private LocationClient locationClient = null;

    public LocationHelper(Context context, LocationCallback callback) {
        this.callback = callback;
        this.locationClient = new LocationClient(context, createOptions());
        this.locationClient.registerLocationListener(new LocationReceiver(this));
    }

    public void start() {
        // Stopping a running client first means each call begins a fresh request.
        if (isRunning()) {
            stop();
        }
        this.locationClient.start();
        this.callback.onLocationStart();
    }

    public void stop() {
        this.locationClient.stop();
    }

    private boolean isRunning() {
        return this.locationClient.isStarted();
    }

    private LocationClientOption createOptions() {
        LocationClientOption clientOption = new LocationClientOption();
        clientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        clientOption.setOpenGps(true);
        clientOption.setIsNeedAddress(true);
        clientOption.setIgnoreKillProcess(true);
        return clientOption;
    }
}
