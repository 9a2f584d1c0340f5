/*
 * Requests Alipay information for one account ID and posts the StringResultJson data to the
 * Handler as 1002, or a failure message as 1003. execute wraps accountId in an AlipayInfoPojo, and
 * RetrofitUtil sends it with this object as the callback. success then parses the reply with Gson
 * and picks the message.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.StringResultJson;
import com.lanmemex.android.health.entity.pojo.AlipayInfoPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 获取支付宝信息
 *
 */
public class AlipayInfoTask implements ResponseCallBack {

    private Handler handler;
    private String accountId;

    public AlipayInfoTask(Handler handler, String accountId) {
        this.handler = handler;
        this.accountId = accountId;
    }

    public void execute() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            retrofitUtil.sendRequest(RequestUtil.getInstance()
                    .requestService().getAlipayInfo(retrofitUtil.requestBody(new AlipayInfoPojo(accountId))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String json) {
        StringResultJson result = new Gson().fromJson(json, StringResultJson.class);
        // Only isSuccess() is checked, so a null getData() is still posted as 1002 and the Handler
        // has to accept null.
        if (result != null && result.isSuccess()) {
            HandlerUtil.sendMessage(handler, 1002, result.getData());
        } else {
            // Code 2 maps to a null message; any other failed result passes its server message on
            // with 1003.
            failed(result == null ? null : (result.getCode() == 2 ? null : result.getMessage()));
        }
    }

    @Override
    public void failed(String errorMessage) {
        HandlerUtil.sendMessage(handler, 1003, errorMessage);
    }

}
