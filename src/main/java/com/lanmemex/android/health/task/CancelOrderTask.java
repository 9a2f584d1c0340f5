/*
 * Cancels an order by id and reports the result to a Handler. send posts a CancelPojo holding the
 * order id through RetrofitUtil without an Activity. success parses a StringResultJson and sends
 * its string data with message 10412, and failed sends 10413.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.StringResultJson;
import com.lanmemex.android.health.entity.pojo.CancelPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 取消订单
 *
 */
public class CancelOrderTask implements ResponseCallBack {
    private Handler handler;
    private String orderId;

    public CancelOrderTask(Handler handler, String orderId) {
        this.handler = handler;
        this.orderId = orderId;
    }

    public void send() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().cancelOrder(retrofitUtil
                    .requestBody(new CancelPojo(orderId))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String result) {
        StringResultJson json = new Gson().fromJson(result, StringResultJson.class);
        // A null parse, an unsuccessful reply and a request exception all end in failed. Only a
        // reply whose code is not 2 carries text, so the receiver must accept a null message.
        if (json != null && json.isSuccess())
            HandlerUtil.sendMessage(handler, 10412, json.getData());
        else
            failed(json == null ? null : json.getCode() == 2 ? null : json.getMessage());
    }

    @Override
    public void failed(String message) {
        HandlerUtil.sendMessage(handler, 10413, message);
    }
}
