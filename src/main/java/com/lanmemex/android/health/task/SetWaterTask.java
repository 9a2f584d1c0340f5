/*
 * Saves a water amount for a date string on the server and reports the result through a Handler.
 * RetrofitUtil is created with no Activity and with progress turned off. Success posts 1006 with
 * the server message, and failures post 1007 with an error text or null.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.pojo.SetWaterPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class SetWaterTask implements ResponseCallBack {
    private Handler handler;
    /**
     * The date text is passed through as given; its format is not checked here.
     */
    private String dateText;
    private int waterAmount;

    public SetWaterTask(Handler handler, String dateText, int waterAmount) {
        this.handler = handler;
        this.dateText = dateText;
        this.waterAmount = waterAmount;
    }

    public void request() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            // SetWaterPojo takes the amount before the date, the reverse of this constructor's
            // order.
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService()
                    .setWater(retrofitUtil.requestBody(new SetWaterPojo(waterAmount, dateText))), this);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while sending is logged and reported as a failure with null text.
            failed(null);
        }
    }

    @Override
    public void success(String response) {
        ResponseResult jsonObject = new Gson().fromJson(response, ResponseResult.class);
        boolean success = jsonObject != null && jsonObject.isSuccess();
        if (success) {
            HandlerUtil.sendMessage(handler, 1006, jsonObject.getMessage());
        } else {
            // A response code of 2 sends null; other failed replies pass the server message on.
            failed(jsonObject == null ? null : jsonObject.getCode() == 2 ? null : jsonObject.getMessage());
        }
    }

    @Override
    public void failed(String error) {
        HandlerUtil.sendMessage(handler, 1007, error);
    }
}
