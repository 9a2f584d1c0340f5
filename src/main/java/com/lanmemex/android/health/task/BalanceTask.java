/*
 * Fetches the user's balance using a request object the caller builds, and posts the BalanceJson
 * data as 10418 or a failure as 10419. A Handler using this task must switch on 10418/10419, not
 * the 1002/1003 pair that several sibling tasks use.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.BalanceJson;
import com.lanmemex.android.health.entity.pojo.BalancePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 获取个人余额
 *
 */
public class BalanceTask implements ResponseCallBack {

    private Handler handler;
    private BalancePojo balanceRequest;

    /**
     * The request object is stored by reference and serialized only when execute runs, so changes
     * the caller makes before execute are sent.
     */
    public BalanceTask(Handler handler, BalancePojo balanceRequest) {
        this.handler = handler;
        this.balanceRequest = balanceRequest;
    }

    public void execute() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            retrofitUtil.sendRequest(RequestUtil.getInstance()
                    .requestService().getBalance(retrofitUtil.requestBody(balanceRequest)), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String json) {
        BalanceJson result = new Gson().fromJson(json, BalanceJson.class);
        if (result != null && result.isSuccess()) {
            HandlerUtil.sendMessage(handler, 10418, result.getData());
        } else {
            // Code 2 gives a null message; any other failed result forwards its message with
            // 10419.
            failed(result == null ? null : (result.getCode() == 2 ? null : result.getMessage()));
        }
    }

    @Override
    public void failed(String errorMessage) {
        HandlerUtil.sendMessage(handler, 10419, errorMessage);
    }

}
