/*
 * Fetches the cart list and reports the outcome to a Handler. execute passes this object as the
 * callback, so the HTTP layer later calls success or failed. success parses the reply with Gson
 * and sends the shop list under code 10243, or routes to failed, which sends code 10244 with the
 * server message or null.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.CartListJson;
import com.lanmemex.android.health.entity.pojo.GetFoodDetailPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class FindCartListTask implements ResponseCallBack {

    private Handler handler;

    public FindCartListTask(Handler handler) {
        this.handler = handler;
    }

    public void execute() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            // The request arguments are fixed constants, so nothing from the caller goes into the
            // body.
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().findCartList(retrofitUtil.requestBody(new GetFoodDetailPojo("", 1))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String json) {
        CartListJson listJson = new Gson().fromJson(json, CartListJson.class);
        // Code 2 drops the server message, so the handler gets null, just as it does for a reply
        // that did not parse.
        if (null == listJson || !listJson.isSuccess()) {
            failed(null == listJson ? null : listJson.getCode() == 2 ? null : listJson.getMessage());
            return;
        }
        HandlerUtil.sendMessage(handler, 10243, listJson.getData().getShopList());
    }

    @Override
    public void failed(String json) {
        HandlerUtil.sendMessage(handler, 10244, json);
    }
}
