/*
 * Requests Alipay payment data for an order and hands it to a Handler. The pay type and order id
 * given to the constructor go into an AliPayPojo, which send posts through RetrofitUtil together
 * with the stored Activity. success posts message 1006 with the string data. failed posts 1007
 * with a message that may be null.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.BaseStringJson;
import com.lanmemex.android.health.entity.pojo.AliPayPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 支付宝支付任务
 *
 */
public class AliPayTask implements ResponseCallBack {
    private Activity activity;
    private Handler handler;
    private int payType;
    private String orderId;

    public AliPayTask(Activity activity, Handler handler, int payType, String orderId) {
        this.activity = activity;
        this.handler = handler;
        this.payType = payType;
        this.orderId = orderId;
    }

    public void send() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, false);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().aiPay(retrofitUtil.requestBody(new
                    AliPayPojo(payType, orderId))), this);
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions while building the body or sending are reported the same way as a
            // rejected reply, with no message text.
            failed(null);
        }
    }

    @Override
    public void success(String result) {
        BaseStringJson json = new Gson().fromJson(result, BaseStringJson.class);
        // The failure text is null for an unparseable reply or code 2, and otherwise the server's
        // message, so the receiver must handle a null text.
        if (json != null && json.isSuccess())
            HandlerUtil.sendMessage(handler, 1006, json.getData());
        else
            failed(json == null ? null : json.getCode() == 2 ? null : json.getMessage());
    }

    @Override
    public void failed(String message) {
        HandlerUtil.sendMessage(handler, 1007, message);
    }
}
