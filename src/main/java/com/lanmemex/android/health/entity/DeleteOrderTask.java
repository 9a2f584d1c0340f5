/*
 * Sends one delete-order request and reports the outcome to a Handler. sendRequest wraps the order
 * id in a FoodPojo as the request body and passes this object as the callback. success parses the
 * reply with Gson and posts what 10414 with its data on success; every other path ends in failed,
 * which posts 10415 with an error text that may be null.
 */
package com.lanmemex.android.health.entity;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.pojo.FoodPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class DeleteOrderTask implements ResponseCallBack {

    private Handler handler;

    private String orderId;

    public DeleteOrderTask(Handler handler, String orderId) {
        this.handler = handler;
        this.orderId = orderId;
    }

    public void sendRequest(){
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null,false);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().deleteOrder(retrofitUtil.requestBody(new FoodPojo(orderId))),this);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while building or sending reports a null error, so the handler still
            // gets 10415, but without a message.
            this.failed(null);
        }
    }

    @Override
    public void success(String result) {
        Gson gson = new Gson();
        StringResultJson jsonObj = gson.fromJson(result, StringResultJson.class);
        // A reply that does not parse, or that parses as unsuccessful, falls through to failed
        // below.
        if (null != jsonObj && jsonObj.isSuccess()) {
            HandlerUtil.sendMessage(handler, 10414, jsonObj.getData());
        } else {
            String msg = null;
            // code 2 carries no message to show
            if (null != jsonObj && jsonObj.getCode() != 2) {
                msg = jsonObj.getMessage();
            }
            this.failed(msg);
        }
    }

    @Override
    public void failed(String error) {
        HandlerUtil.sendMessage(handler, 10415, error);
    }
}
