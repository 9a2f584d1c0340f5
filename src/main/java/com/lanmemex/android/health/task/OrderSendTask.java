/*
 * Sends an order number wrapped in FoodPojo and posts the parsed delivery data to the handler as
 * 1002, or 1003 on failure. The failure text is the server's message, except null when parsing
 * yields nothing, the code is 2, or building the request throws.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.DeliveryJson;
import com.lanmemex.android.health.entity.pojo.FoodPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class OrderSendTask implements ResponseCallBack {

    private Handler handler;
    private String orderNo;

    public OrderSendTask(Handler handler, String orderNo) {
        this.handler = handler;
        this.orderNo = orderNo;
    }

    public void loadOrderSendMessage() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            // orderNo is passed as given; the request carries no activity and shows no progress.
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().getOrderSendMessage(retrofitUtil.requestBody(new FoodPojo(orderNo))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String response) {
        DeliveryJson json = new Gson().fromJson(response, DeliveryJson.class);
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
