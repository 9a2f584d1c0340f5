/*
 * Asks the service for recommended food matching a name and posts the result to a Handler. load
 * wraps foodName in a FoodPojo and sends it through RetrofitUtil with this task as the callback.
 * The reply ends as message 10142 carrying the parsed data, or 10143 carrying an error text.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.StandardFoodJson;
import com.lanmemex.android.health.entity.pojo.FoodPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class StandardFoodTask implements ResponseCallBack {

    private Handler handler = null;
    private String foodName;

    public StandardFoodTask(Handler handler, String foodName) {
        this.handler = handler;
        this.foodName = foodName;
    }

    public void load() {
        // foodName is passed on as given, and any exception raised while the request is built or
        // sent is reported as 10143 with a null error.
        try {
            RetrofitUtil httpUtil = new RetrofitUtil(null, false);
            httpUtil.sendRequest(RequestUtil.getInstance().requestService().getNameStandardRecommedFood(httpUtil.requestBody(new FoodPojo(foodName))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String result) {
        StandardFoodJson json = new Gson().fromJson(result, StandardFoodJson.class);
        if (json != null && json.isSuccess()) {
            HandlerUtil.sendMessage(handler, 10142, json.getData());
        } else {
            failed(json == null ? null : (json.getCode() == 2 ? null : json.getMessage()));
        }
    }

    @Override
    public void failed(String error) {
        HandlerUtil.sendMessage(handler, 10143, error);
    }

}
