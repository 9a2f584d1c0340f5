/*
 * Loads the full list of body conditions and posts the BodySickJson data to the Handler as 1002,
 * or a failure as 1003. execute sends a fresh BasePojo through RetrofitUtil, with this object as
 * the callback.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.BodySickJson;
import com.lanmemex.android.health.entity.pojo.BasePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 获取所有的身体状况
 *
 */
public class AllBodySicksTask implements ResponseCallBack {

    private Handler handler;

    public AllBodySicksTask(Handler handler) {
        this.handler = handler;
    }

    public void execute() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            // No task-specific fields are set on the BasePojo, so the request carries no input
            // from the caller.
            retrofitUtil.sendRequest(RequestUtil.getInstance()
                    .requestService().getAllBodySicks(retrofitUtil.requestBody(new BasePojo())), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String json) {
        BodySickJson result = new Gson().fromJson(json, BodySickJson.class);
        // The data is not null-checked before it is posted.
        if (result != null && result.isSuccess()) {
            HandlerUtil.sendMessage(handler, 1002, result.getData());
        } else {
            // A code of 2 sends 1003 with a null message instead of the server's text.
            failed(result == null ? null : (result.getCode() == 2 ? null : result.getMessage()));
        }
    }

    @Override
    public void failed(String errorMessage) {
        HandlerUtil.sendMessage(handler, 1003, errorMessage);
    }

}
