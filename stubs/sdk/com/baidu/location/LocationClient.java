/*
 * Stand-in for com.baidu.location.LocationClient (Baidu location SDK). There is no positioning here: start() reports,
 * on the main thread, the last position the device was given with setLastLocation (e.g. by a test), or a failed fix
 * (location type 62, no address) when it has none.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static BDLocation lastLocation;
    private final List<Object> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public LocationClient(Context context, LocationClientOption option) {
    }

    /** Test hook: the device's last known position (null: none). */
    public static void setLastLocation(BDLocation location) {
        lastLocation = location;
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = lastLocation != null ? lastLocation : new BDLocation();
                for (Object listener : new ArrayList<>(listeners)) {
                    if (listener instanceof BDLocationListener) {
                        ((BDLocationListener) listener).onReceiveLocation(location);
                    } else {
                        ((BDAbstractLocationListener) listener).onReceiveLocation(location);
                    }
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }
}
