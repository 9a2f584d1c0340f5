/*
 * Stores the user's sex value on the server and notifies a Handler. execute wraps sex in a SexPojo
 * and registers this object as the callback. success checks only the generic ResponseResult status
 * and then echoes the submitted sex string under code 10057, while failed sends 10058 with the
 * server message or null.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.pojo.SexPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class SaveSexTask implements ResponseCallBack {

    private Activity activity;
    private boolean showLoading;
    private Handler handler;
    private String sex;

    public SaveSexTask(Activity activity, boolean showLoading, Handler handler, String sex) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.handler = handler;
        this.sex = sex;
    }

    public void execute() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showLoading);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().saveSex(retrofitUtil.requestBody(new SexPojo(sex))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String json) {
        // Gson returns null for an empty body, and the null check turns that into failed(null)
        // instead of a crash.
        ResponseResult result = new Gson().fromJson(json, ResponseResult.class);
        if (null == result || !result.isSuccess()) {
            failed(null == result ? null : result.getCode() == 2 ? null : result.getMessage());
            return;
        }
        // The payload is the caller's string, not anything taken from the reply.
        HandlerUtil.sendMessage(handler, 10057, sex);
    }

    @Override
    public void failed(String json) {
        HandlerUtil.sendMessage(handler, 10058, json);
    }
}
