/*
 * Submits an order and reports the outcome to a Handler. This class serializes the caller-built
 * SaveOrderPojo as the request body without changing it. A successful reply's data goes out under
 * 10400 and failures under 10411, with the server message unless the code is 2.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.SaveOrderJson;
import com.lanmemex.android.health.entity.pojo.SaveOrderPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class SaveOrderTask implements ResponseCallBack {

    private Handler handler;

    private SaveOrderPojo order;

    public SaveOrderTask(Handler handler, SaveOrderPojo order) {
        this.handler = handler;
        this.order = order;
    }

    public void execute() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            // The order is held by reference, so changes the caller makes before execute runs end
            // up in the request.
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().saveOrder(retrofitUtil.requestBody(order)), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String json) {
        SaveOrderJson priceJson = new Gson().fromJson(json, SaveOrderJson.class);
        if (null == priceJson || !priceJson.isSuccess()) {
            failed(null == priceJson ? null : priceJson.getCode() == 2 ? null : priceJson.getMessage());
            return;
        }
        HandlerUtil.sendMessage(handler, 10400, priceJson.getData());
    }

    @Override
    public void failed(String json) {
        HandlerUtil.sendMessage(handler, 10411, json);
    }
}
