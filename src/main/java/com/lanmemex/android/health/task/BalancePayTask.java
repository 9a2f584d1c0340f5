/*
 * Pays an order from the account balance. requestBalancePay posts payType, orderId and password,
 * and this object is its own callback. A parsed successful reply becomes handler message 1006
 * carrying the reply data; anything else becomes 1007 carrying an error text or null.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.BaseStringJson;
import com.lanmemex.android.health.entity.pojo.BalancePayPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

import retrofit2.Call;

/**
 * “余额”支付“订单”
 */
public class BalancePayTask implements ResponseCallBack {

    private Activity activity;
    private Handler handler;
    private int payType;
    private String orderId;
    private String password;

    public BalancePayTask(Activity activity, Handler handler, int payType, String orderId, String password) {
        this.activity = activity;
        this.handler = handler;
        this.payType = payType;
        this.orderId = orderId;
        this.password = password;
    }

    public void requestBalancePay() {
        try {
            BalancePayPojo pojo = new BalancePayPojo(payType, orderId, password);
            // The activity is passed, but no progress dialog is requested for this payment call.
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, false);
            Call<String> call = RequestUtil.getInstance().requestService().balancePay(retrofitUtil.requestBody(pojo));
            retrofitUtil.sendRequest(call, this);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building or sending the request reports failure with a null
            // message.
            failed(null);
        }

    }

    @Override
    public void success(String result) {
        BaseStringJson json = new Gson().fromJson(result, BaseStringJson.class);
        if (json != null && json.isSuccess()) {
            // The data string from the reply is the message payload.
            HandlerUtil.sendMessage(handler, 1006, json.getData());
        } else {
            String errMsg = null;
            // A message is forwarded only from a parsed reply whose code is not 2. For example,
            // code 5 with message "x" gives 1007 "x", while code 2 or an unparseable body gives
            // 1007 with null.
            if (json != null && json.getCode() != 2) {
                errMsg = json.getMessage();
            }
            failed(errMsg);
        }
    }

    @Override
    public void failed(String errMsg) {
        HandlerUtil.sendMessage(handler, 1007, errMsg);
    }
}
