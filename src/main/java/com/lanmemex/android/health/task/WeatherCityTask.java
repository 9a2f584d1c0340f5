/*
 * Fetches the weather city list, adds pinyin for each city name and sorts the list before passing
 * it to the Handler. success parses the reply and either posts the sorted list as 1002 or defers
 * to failed, which posts 1003.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.WeatherCity;
import com.lanmemex.android.health.entity.WeatherCityComparator;
import com.lanmemex.android.health.entity.WeatherCityJson;
import com.lanmemex.android.health.entity.pojo.BasePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.PinyinUtil;

import java.util.Collections;
import java.util.List;

/**
 * 城市天气列表
 */
public class WeatherCityTask implements ResponseCallBack
{

    private Handler handler;

    public WeatherCityTask(Handler handler)
    {
        this.handler = handler;
    }

    public void execute()
    {
        try
        {
            RetrofitUtil util = new RetrofitUtil(null,false);

            util.sendRequest(RequestUtil.getInstance().requestService().weatherCity(util.requestBody(new BasePojo())), this);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String result)
    {
        WeatherCityJson json = new Gson().fromJson(result, WeatherCityJson.class);

        if (json == null || !json.isSuccess())
        {
            // Code 2 yields a null message; other failures pass the server message through.
            failed(json == null ? null : json.getCode() == 2 ? null : json.getMessage());
        }
        else
        {
            List<WeatherCity> cityList = json.getData();
            // Null entries are skipped when filling pinyin but stay in the list through the sort.
            for (WeatherCity weatherCity : cityList)
            {
                if (weatherCity != null)
                {
                    weatherCity.setPinyin(PinyinUtil.toPinyin(weatherCity.getCity()));
                }
            }

            // Pinyin is set first so the comparator sees the filled-in entries. The sort works in
            // place on the list from the reply.
            Collections.sort(cityList, new WeatherCityComparator());
            handlerMsg(1002, cityList);
        }
    }

    @Override
    public void failed(String msg)
    {
        handlerMsg(1003, msg);
    }

    private void handlerMsg(int msgId, Object obj)
    {
        HandlerUtil.sendMessage(handler, msgId, obj);
    }

}
