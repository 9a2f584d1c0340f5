/*
 * Static helpers around a Baidu LocationClient. createClient builds a client set up for bd09ll
 * coordinates, with GPS on and the address and nearby POI list requested. The other methods start
 * or stop that client and register or unregister a listener on it. Each of them does nothing when
 * the client is null, so callers need no null check of their own.
 */
package com.lanmemex.android.health.util;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper2 {

    public static LocationClient createClient(Context context){
        LocationClient client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        option.setIsNeedLocationPoiList(true);
        option.setIsNeedAddress(true);
        // The options are applied before the client is returned, so a later start already uses
        // them.
        client.setLocOption(option);
        return client;
    }

    public static void startLocation(LocationClient client){
        if (client != null) {
            client.start();
        }
    }

    public static void registerListener(LocationClient client, BDAbstractLocationListener listener){
        if (client != null) {
            client.registerLocationListener(listener);
        }
    }

    public static void stopLocation(LocationClient client){
        if (client != null) {
            client.stop();
        }
    }

    public static void unregisterListener(LocationClient client, BDAbstractLocationListener listener){
        if (client != null) {
            client.unRegisterLocationListener(listener);
        }
    }
}
