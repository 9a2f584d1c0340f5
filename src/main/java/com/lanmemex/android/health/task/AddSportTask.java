/*
 * Sends an add-sport request built from an AddSportPojo and reports the outcome to a Handler,
 * using the same what values (10134 on success, 10135 on failure) as the plan check-in task.
 * submit() builds the body and sends it with this object as callback; success() parses a
 * ResponseResult and falls back to failed() when the reply is missing or unsuccessful.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.pojo.AddSportPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 添加运动记录
 */
public class AddSportTask implements ResponseCallBack {

    private Activity activity;
    private boolean showLoading;
    private Handler handler;
    private AddSportPojo sportPojo;

    public AddSportTask(Activity activity, boolean showLoading, Handler handler, AddSportPojo sportPojo) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.handler = handler;
        this.sportPojo = sportPojo;
    }

    public void submit() {

        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showLoading);
            // A new AddSportPojo is built from only the id and sport details of the one given to
            // the constructor, so any other fields it may hold are not sent.
            retrofitUtil.sendRequest(RequestUtil.getInstance()
                    .requestService()
                    .addSport(retrofitUtil.requestBody(new AddSportPojo(sportPojo.getId(), sportPojo.getSportDetails()))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }

    }

    @Override
    public void success(String json) {

        ResponseResult result = new Gson().fromJson(json, ResponseResult.class);

        if (result != null && result.isSuccess()) {//成功
            HandlerUtil.sendMessage(handler, 10134);
        } else {
            failed(result == null ? null : result.getCode() == 2 ? null : result.getMessage());
        }

    }

    @Override
    public void failed(String msg) {

        HandlerUtil.sendMessage(handler, 10135, msg);
    }
}
