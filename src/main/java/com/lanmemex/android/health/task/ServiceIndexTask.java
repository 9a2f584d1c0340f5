/*
 * Requests the service index with an empty BasePojo body and parses the reply as ServiceListJson.
 * Success sends the data to the handler as code 10170. Every failure path, including exceptions
 * while sending, ends in failed and code 10171.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ServiceListJson;
import com.lanmemex.android.health.entity.pojo.BasePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class ServiceIndexTask implements ResponseCallBack {

    private Handler handler;

    public ServiceIndexTask(Handler handler) {
        this.handler = handler;
    }

    public void load() {
        try {
            RetrofitUtil util = new RetrofitUtil(null, false);
            util.sendRequest(RequestUtil.getInstance().requestService()
                    .getServiceIndex(util.requestBody(new BasePojo())), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String response) {
        ServiceListJson json = new Gson().fromJson(response, ServiceListJson.class);
        if (json != null && json.isSuccess()) {
            HandlerUtil.sendMessage(handler, 10170, json.getData());
        } else {
            // A server code of 2, like an unparsed reply, is passed on as null rather than as the
            // server message.
            failed(json == null ? null : (json.getCode() == 2 ? null : json.getMessage()));
        }
    }

    @Override
    public void failed(String content) {
        HandlerUtil.sendMessage(handler, 10171, content);
    }

}
