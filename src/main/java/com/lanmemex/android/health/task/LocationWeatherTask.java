/*
 * Requests weather for a MyLocation using its latitude, longitude and city, then posts the Weather
 * to a Handler with code 10055. On a usable reply it may correct the location's city from the
 * server and persists the location as JSON in AppPrefs before notifying the handler. All failures
 * send code 10056 with a null message.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.MyLocation;
import com.lanmemex.android.health.entity.Weather;
import com.lanmemex.android.health.entity.WeatherJson;
import com.lanmemex.android.health.entity.pojo.LocationWeatherPojo;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class LocationWeatherTask implements ResponseCallBack {
    private Handler handler;
    /**
     * The caller's MyLocation object; success() may overwrite its city, so the caller sees that
     * change.
     */
    private MyLocation location;

    public LocationWeatherTask(Handler handler, MyLocation location) {
        this.handler = handler;
        this.location = location;
    }

    public void load() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            // A null location throws inside the try, so it is reported as failed(null) rather than
            // crashing.
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().locationWeather(retrofitUtil.requestBody(new LocationWeatherPojo(location.getLatitude(), location.getLongitude(), location.getCity()))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String s) {
        WeatherJson weatherJson = new Gson().fromJson(s, WeatherJson.class);
        if (weatherJson != null && weatherJson.isSuccess()) {
            Weather weather = weatherJson.getData();
            // Weather counts only when both its current and today parts exist; otherwise
            // failed(null) sends 10056.
            if (weather != null && weather.getCurrent() != null && weather.getToday() != null) {
                if (!TextUtils.isEmpty(weather.getToday().getCity())) {
                    // The server's city replaces the stored one only when non-empty; an empty city
                    // from today keeps the city that was sent in the request.
                    location.setCity(weather.getToday().getCity());
                }
                // The location, with any updated city, is saved before the handler hears of
                // success.
                AppPrefs.setLastLocation(new Gson().toJson(location));
                HandlerUtil.send(handler, 10055, weather);
            } else {
                failed(null);
            }
        } else {
            // None of the failure paths in this task forwards a server message.
            failed(null);
        }
    }

    @Override
    public void failed(String msg) {
        HandlerUtil.send(handler, 10056, msg);
    }
}
