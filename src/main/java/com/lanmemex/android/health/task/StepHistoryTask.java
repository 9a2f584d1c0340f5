/*
 * Requests step history for one date and posts it to a Handler. load builds a StepHistoryPojo from
 * date and sends it, with this task as the callback, through a RetrofitUtil made with the caller's
 * activity and showProgress. success forwards the parsed data as 1002, and every failure path ends
 * in 1003.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.StepHistoryJson;
import com.lanmemex.android.health.entity.pojo.StepHistoryPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class StepHistoryTask implements ResponseCallBack {

    private Activity activity;
    private boolean showProgress;
    private Handler handler = null;
    private String date;

    public StepHistoryTask(Activity activity, boolean showProgress, Handler handler, String date) {
        this.activity = activity;
        this.showProgress = showProgress;
        this.handler = handler;
        this.date = date;
    }

    public void load() {
        try {
            // activity and showProgress go to RetrofitUtil unchanged, and the date string is
            // passed as given, so its format is whatever the caller supplies.
            RetrofitUtil httpUtil = new RetrofitUtil(activity, showProgress);
            httpUtil.sendRequest(RequestUtil.getInstance().requestService().stepHistory(httpUtil.requestBody(new StepHistoryPojo(date))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String result) {
        StepHistoryJson json = new Gson().fromJson(result, StepHistoryJson.class);
        if (json != null && json.isSuccess()) {
            HandlerUtil.sendMessage(handler, 1002, json.getData());
        } else {
            // Code 2 and a reply that parses to null both report a null error.
            failed(json == null ? null : (json.getCode() == 2 ? null : json.getMessage()));
        }
    }

    @Override
    public void failed(String error) {
        HandlerUtil.sendMessage(handler, 1003, error);
    }

}
