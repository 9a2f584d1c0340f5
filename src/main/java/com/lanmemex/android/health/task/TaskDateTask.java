/*
 * Fetches the daily task status list with an empty BasePojo and posts the ListJson data as 10188,
 * or a failure as 10189. execute sends the request through RetrofitUtil, with this object as the
 * callback.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ListJson;
import com.lanmemex.android.health.entity.pojo.BasePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 每日任务情况
 *
 */
public class TaskDateTask implements ResponseCallBack {

    private Handler handler;

    public TaskDateTask(Handler handler) {
        this.handler = handler;
    }

    public void execute() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            retrofitUtil.sendRequest(RequestUtil.getInstance()
                    .requestService().getTaskDate(retrofitUtil.requestBody(new BasePojo())), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String json) {
        ListJson result = new Gson().fromJson(json, ListJson.class);
        // A successful reply with null data counts as a failure here.
        if (result != null && result.isSuccess() && result.getData() != null) {
            HandlerUtil.sendMessage(handler, 10188, result.getData());
        } else {
            // The server's message is dropped. Every failed call in this class passes null, so
            // 10189 never carries text.
            failed(null);
        }
    }

    @Override
    public void failed(String errorMessage) {
        HandlerUtil.sendMessage(handler, 10189, errorMessage);
    }

}
