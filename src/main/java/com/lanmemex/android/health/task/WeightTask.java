/*
 * Sends one weight value as an AddTzPojo and reports the outcome through a Handler: what 1006 on a
 * successful ResponseResult, and what 1007 with an optional message otherwise. submit() builds and
 * sends the request with this object as callback, and any exception during that step becomes
 * failed(null).
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.pojo.AddTzPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 体重
 */
public class WeightTask implements ResponseCallBack {

    private Activity activity;
    private boolean showLoading;
    private Handler handler;
    /**
     * Passed unchanged into AddTzPojo; no range check is done here, so 0 or negative values are
     * sent as given.
     */
    private float weight;

    public WeightTask(Activity activity, boolean showLoading, Handler handler, float weight) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.handler = handler;
        this.weight = weight;
    }

    public void submit() {

        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showLoading);
            retrofitUtil.sendRequest(RequestUtil.getInstance()
                    .requestService()
                    .addTz(retrofitUtil.requestBody(new AddTzPojo(weight))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }

    }

    @Override
    public void success(String json) {

        ResponseResult result = new Gson().fromJson(json, ResponseResult.class);

        if (result != null && result.isSuccess()) {//成功
            HandlerUtil.sendMessage(handler, 1006);
        } else {
            // An empty reply parses to null and gives a null message, and code 2 also gives null;
            // any other failure forwards result.getMessage().
            failed(result == null ? null : result.getCode() == 2 ? null : result.getMessage());
        }

    }

    @Override
    public void failed(String msg) {

        HandlerUtil.sendMessage(handler, 1007, msg);
    }
}
