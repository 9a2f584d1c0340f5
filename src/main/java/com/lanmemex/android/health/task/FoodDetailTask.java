/*
 * Requests the details for one food id and posts the parsed data to the handler as 1002, or 1003
 * on failure. The failure message is the server's text, except null when parsing yields nothing,
 * the code is 2, or building the request throws.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.FoodDetailJson;
import com.lanmemex.android.health.entity.pojo.GetFoodDetailPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class FoodDetailTask implements ResponseCallBack {

    private Handler handler;
    private String foodId;

    public FoodDetailTask(Handler handler, String id) {
        this.handler = handler;
        this.foodId = id;
    }

    public void loadFoodDetail() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            // The second GetFoodDetailPojo argument is fixed at 0 for every request this task
            // sends.
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().getFoodDetail(retrofitUtil.requestBody(new GetFoodDetailPojo(foodId, 0))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String response) {
        FoodDetailJson json = new Gson().fromJson(response, FoodDetailJson.class);
        if (json != null && json.isSuccess()) {
            HandlerUtil.sendMessage(handler, 1002, json.getData());
        } else {
            failed(json == null ? null : (json.getCode() == 2 ? null : json.getMessage()));
        }
    }

    @Override
    public void failed(String message) {
        HandlerUtil.sendMessage(handler, 1003, message);
    }
}
