/*
 * Reports a finished task to the server by food name and posts a bare 10168 on success, or 10169
 * with an error message. execute wraps the name in a FoodPojo and sends it through RetrofitUtil,
 * with this object as the callback.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.pojo.FoodPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 完成任务
 *
 */
public class FinishTaskTask implements ResponseCallBack {

    private Handler handler;

    /**
     * The food name is the only input sent, and it is wrapped in a FoodPojo in execute.
     */
    private String foodName;

    public FinishTaskTask(Handler handler, String foodName) {
        this.handler = handler;
        this.foodName = foodName;
    }

    public void execute() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            retrofitUtil.sendRequest(RequestUtil.getInstance()
                    .requestService().finishTask(retrofitUtil.requestBody(new FoodPojo(foodName))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String json) {
        ResponseResult result = new Gson().fromJson(json, ResponseResult.class);
        if (result != null && result.isSuccess()) {
            // Nothing beyond the code is posted on success. The reply is parsed as ResponseResult
            // only to read its success flag, code and message.
            HandlerUtil.sendMessage(handler, 10168);
        } else {
            // A code of 2 gives a null message; any other failure forwards the server's text with
            // 10169.
            failed(result == null ? null : (result.getCode() == 2 ? null : result.getMessage()));
        }
    }

    @Override
    public void failed(String errorMessage) {
        HandlerUtil.sendMessage(handler, 10169, errorMessage);
    }

}
