/*
 * Loads the food type list from the server and posts it to a Handler. request() sends a fresh
 * BasePojo as the only body, with no loading indicator. The parsed reply comes back through
 * success or failed on this object. Success posts 10138 with the data, and failure posts 10139.
 * SportTypeListRequest posts the same two codes.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.FoodTypeJson;
import com.lanmemex.android.health.entity.pojo.BasePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class FoodTypeListRequest implements ResponseCallBack {
    private Activity activity;
    private Handler handler;

    public FoodTypeListRequest(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void request() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, false);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().getFoodTypeList(
                    retrofitUtil.requestBody(new BasePojo())), this);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while sending is turned into a 10139 message with null text.
            failed(null);
        }
    }

    @Override
    public void success(String json) {
        FoodTypeJson foodTypeJson = new Gson().fromJson(json, FoodTypeJson.class);
        if (foodTypeJson != null && foodTypeJson.isSuccess()) {
            HandlerUtil.sendMessage(handler, 10138, foodTypeJson.getData());
        } else {
            // A null parse and code 2 give a null message. Any other code forwards the server's
            // message.
            failed(foodTypeJson == null ? null : foodTypeJson.getCode() == 2 ? null : foodTypeJson.getMessage());
        }
    }

    @Override
    public void failed(String json) {
        HandlerUtil.sendMessage(handler, 10139, json);
    }
}
