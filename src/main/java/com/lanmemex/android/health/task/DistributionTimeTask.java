/*
 * Sends the caller's TimePojo and posts the parsed data to the handler as 10239, or 10240 on
 * failure. Errors while building the request also post 10240, with a null message.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.DistributionTimeJson;
import com.lanmemex.android.health.entity.pojo.TimePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class DistributionTimeTask implements ResponseCallBack {

    private Handler handler;

    private TimePojo timePojo;

    public DistributionTimeTask(Handler handler, TimePojo timePojo) {
        this.handler = handler;
        this.timePojo = timePojo;
    }

    public void loadDistributionTime() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            // timePojo is sent unchanged, so the caller must fill its fields; nothing here checks
            // them. The request shows no progress and carries no activity.
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().getDistributionTime(retrofitUtil.requestBody(timePojo)), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String response) {
        DistributionTimeJson json = new Gson().fromJson(response, DistributionTimeJson.class);
        if (json != null && json.isSuccess()) {
            HandlerUtil.sendMessage(handler, 10239, json.getData());
        } else {
            // A null parse or code 2 gives a null message; any other failure forwards the server's
            // message.
            failed(json == null ? null : (json.getCode() == 2 ? null : json.getMessage()));
        }
    }

    @Override
    public void failed(String message) {
        HandlerUtil.sendMessage(handler, 10240, message);
    }
}
