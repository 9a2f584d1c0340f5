/*
 * Searches goods by name and reports the result to a Handler. request wraps goodsName in the
 * request body and registers this object as the callback. success parses the reply with Gson and
 * sends its data under code 10178, while failed sends code 10179 with a message or null. The
 * activity goes to the HTTP helper with the loading flag fixed to false.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ShoopingFoodJson;
import com.lanmemex.android.health.entity.pojo.ShoppingFoodPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class FindGoodsByNameTask implements ResponseCallBack {

    private Activity activity;
    private Handler handler;
    private String goodsName;

    public FindGoodsByNameTask(Activity activity, Handler handler, String goodsName) {
        this.activity = activity;
        this.handler = handler;
        this.goodsName = goodsName;
    }

    public void request() {
        // Exceptions raised while building or sending the request are not rethrown; they end in
        // failed(null), so the caller gets a failure message instead of an exception.
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, false);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().findGoodsByName(retrofitUtil.requestBody(new ShoppingFoodPojo(goodsName))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String json) {
        ShoopingFoodJson mfoodJson = new Gson().fromJson(json, ShoopingFoodJson.class);
        if (null == mfoodJson || !mfoodJson.isSuccess()) {
            failed(null == mfoodJson ? null : mfoodJson.getCode() == 2 ? null : mfoodJson.getMessage());
            return;
        }
        HandlerUtil.sendMessage(handler, 10178, mfoodJson.getData());
    }

    @Override
    public void failed(String json) {
        HandlerUtil.sendMessage(handler, 10179, json);
    }
}
