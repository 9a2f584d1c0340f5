/*
 * Fetches the account balance and reports it to a Handler. send posts an empty BasePojo through
 * RetrofitUtil with this object as the ResponseCallBack. success parses the reply with Gson and
 * posts message 10312 with the data. Every failure path, including an exception while building the
 * request, ends in failed, which posts 10313 with a message that may be null.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.AccountBalanceEntityJson;
import com.lanmemex.android.health.entity.pojo.BasePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 获取账户余额
 *
 */
public class AccountBalanceTask implements ResponseCallBack {
    private Handler handler;

    public AccountBalanceTask(Handler handler) {
        this.handler = handler;
    }

    public void send() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, true);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().accountBalance(retrofitUtil
                    .requestBody(new BasePojo())), this);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception during request setup still reaches the Handler as a failure with a null
            // message, so the caller always gets a reply message.
            failed(null);
        }
    }

    @Override
    public void success(String result) {
        AccountBalanceEntityJson json = new Gson().fromJson(result, AccountBalanceEntityJson.class);
        // An unparseable body and an unsuccessful reply both go to failed; a reply with code 2
        // passes null instead of the server's message.
        if (json != null && json.isSuccess()) {
            // 设置余额
            HandlerUtil.sendMessage(handler, 10312, json.getData());
        } else
            failed(json == null ? null : json.getCode() == 2 ? null : json.getMessage());
    }

    @Override
    public void failed(String message) {
        HandlerUtil.sendMessage(handler, 10313, message);
    }
}
