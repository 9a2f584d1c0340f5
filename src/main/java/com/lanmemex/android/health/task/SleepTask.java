/*
 * Sends one sleep record and reports the outcome through a Handler, as what 1006 on success or
 * 1007 with an optional message on failure. submit() chooses between two endpoints by type: for
 * type 1 it builds a SleepPojo from the date and bed time, and for any other type a NewSleepPojo
 * that also carries the remark. The reply is parsed as a ResponseResult, and both unsuccessful
 * replies and exceptions during request setup end in failed().
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.pojo.NewSleepPojo;
import com.lanmemex.android.health.entity.pojo.SleepPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 睡眠管理
 */
public class SleepTask implements ResponseCallBack {

    private Activity activity;
    private boolean showLoading;
    private Handler handler;
    private String date;
    private String bedTime;
    /**
     * Only the value 1 is tested: 1 selects addSm, and every other value, e.g. 0 or 2, selects
     * addSleep.
     */
    private int type;
    private String remark;

    public SleepTask(Activity activity, boolean showLoading, Handler handler, String date, String bedTime, int type, String remark) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.handler = handler;
        this.date = date;
        this.bedTime = bedTime;
        this.type = type;
        this.remark = remark;
    }

    public void submit() {

        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showLoading);
            // The remark is not sent on this branch.
            if (type == 1) {
                retrofitUtil.sendRequest(RequestUtil.getInstance()
                        .requestService()
                        .addSm(retrofitUtil.requestBody(new SleepPojo(date, bedTime))), this);
            } else {
                retrofitUtil.sendRequest(RequestUtil.getInstance()
                        .requestService()
                        .addSleep(retrofitUtil.requestBody(new NewSleepPojo(date, bedTime, remark))), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }

    }

    @Override
    public void success(String json) {

        ResponseResult result = new Gson().fromJson(json, ResponseResult.class);
        if (result != null && result.isSuccess()) {
            HandlerUtil.sendMessage(handler, 1006);
        } else {
            // A code of 2 suppresses the server message, so 1007 is posted with null.
            failed(result == null ? null : result.getCode() == 2 ? null : result.getMessage());
        }

    }

    @Override
    public void failed(String msg) {

        HandlerUtil.sendMessage(handler, 1007, msg);
    }

}
