/*
 * Requests the weather for one city name and posts the parsed data to the handler as 10055. The
 * request carries no activity and shows no progress. Any reply that fails to parse, is not a
 * success, or lacks data, current or today goes to failed(null), which posts 10056. The server
 * message is never forwarded.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.WeatherJson;
import com.lanmemex.android.health.entity.pojo.CityWeatherPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 加载城市天气信息
 */
public class CityWeatherTask implements ResponseCallBack {

    private Handler handler;
    private String cityName;

    public CityWeatherTask(Handler handler, String cityName) {
        this.handler = handler;
        this.cityName = cityName;
    }

    public void loadCityWeather() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().cityWeather(retrofitUtil.requestBody(new CityWeatherPojo(cityName))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String response) {
        // isEmpty keeps replace off a null body. replace changes every occurrence of PM2.5 to
        // PM25, in values as well as keys, before Gson maps the JSON.
        if (!TextUtils.isEmpty(response))
            response = response.replace("PM2.5", "PM25");
        WeatherJson json = new Gson().fromJson(response, WeatherJson.class);
        if (json != null && json.isSuccess() && json.getData() != null && json.getData().getCurrent() != null && json.getData().getToday() != null) {
            HandlerUtil.sendMessage(handler, 10055, json.getData());
        } else {
            failed(null);
        }
    }

    @Override
    public void failed(String message) {
        HandlerUtil.sendMessage(handler, 10056, message);
    }
}
