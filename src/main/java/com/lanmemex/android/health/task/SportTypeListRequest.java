/*
 * Loads the sport type list from the server and posts it to a Handler. request() sends a fresh
 * BasePojo as the only body, with no loading indicator, and RetrofitUtil calls success or failed
 * on this object. Success posts 10138 with the data, and failure posts 10139. FoodTypeListRequest
 * uses these same two codes, so one handler cannot tell the two replies apart by code alone.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.SportTypeJson;
import com.lanmemex.android.health.entity.pojo.BasePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class SportTypeListRequest implements ResponseCallBack {
    private Activity activity;
    private Handler handler;

    public SportTypeListRequest(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void request() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, false);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().getSportTypeList(
                    retrofitUtil.requestBody(new BasePojo())), this);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while sending is reported as 10139 with null text.
            failed(null);
        }
    }

    @Override
    public void success(String json) {
        SportTypeJson sportTypeJson = new Gson().fromJson(json, SportTypeJson.class);
        if (sportTypeJson != null && sportTypeJson.isSuccess()) {
            HandlerUtil.sendMessage(handler, 10138, sportTypeJson.getData());
        } else {
            // A null parse and code 2 give a null message. Any other code forwards the server's
            // message.
            failed(sportTypeJson == null ? null : sportTypeJson.getCode() == 2 ? null : sportTypeJson.getMessage());
        }
    }

    @Override
    public void failed(String json) {
        HandlerUtil.sendMessage(handler, 10139, json);
    }
}
