/*
 * Searches foods by keyword and reports to a Handler. request sends the keyword in a SearchPojo,
 * the same body type MedicalSearchTask uses, and registers this object as the callback. success
 * forwards the DietJson data under 10186 and failed sends 10187.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.DietJson;
import com.lanmemex.android.health.entity.pojo.SearchPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class SearchFoodTask implements ResponseCallBack {

    private Handler handler;
    private String keyword;
    /**
     * Passed to the HTTP helper together with a loading flag fixed to false.
     */
    private Activity activity;

    public SearchFoodTask(Activity activity, Handler handler, String keyword) {
        this.activity = activity;
        this.handler = handler;
        this.keyword = keyword;
    }

    public void request() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, false);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().searchFood(retrofitUtil.requestBody(new SearchPojo(keyword))), this);
        } catch (Exception e) {
            // A thrown exception ends in the same 10187 message as a server failure, with a null
            // payload.
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String json) {
        DietJson priceJson = new Gson().fromJson(json, DietJson.class);
        if (null == priceJson || !priceJson.isSuccess()) {
            // For example, code 2 gives null, and code 4 with message m gives m.
            failed(null == priceJson ? null : priceJson.getCode() == 2 ? null : priceJson.getMessage());
            return;
        }
        HandlerUtil.sendMessage(handler, 10186, priceJson.getData());
    }

    @Override
    public void failed(String json) {
        HandlerUtil.sendMessage(handler, 10187, json);
    }
}
