/*
 * Submits one check-in record of sport, rest or mind type to the server and reports the outcome
 * through a Handler. submit() picks the request method from planType, wraps all the fields in one
 * AddPlanPojo body and sends it with this object as the ResponseCallBack. success() parses the
 * reply as a ResponseResult and posts what 10134, or hands off to failed(), which posts what 10135
 * with an optional message. Any exception while building or sending the request is also turned
 * into failed(null).
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.pojo.AddPlanPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

import retrofit2.Call;

/**
 * 运动、休息、心理 打卡
 */
public class AddPlanTask implements ResponseCallBack {

    private Activity activity;
    private boolean showLoading;
    private Handler handler;
    private String planId, recordDate, startTime, endTime, content, remark, extra;
    private int duration;
    private String planType;//（2:运动 3:休息  4:心理）

    public AddPlanTask(Activity activity, boolean showLoading, Handler handler, String planId, String recordDate,
                       String startTime, String endTime, String content, String remark, String extra, int duration, String planType) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.handler = handler;
        this.planId = planId;
        this.recordDate = recordDate;
        this.startTime = startTime;
        this.endTime = endTime;
        this.content = content;
        this.remark = remark;
        this.extra = extra;
        this.duration = duration;
        this.planType = planType;
    }

    /**
     * Set by submit() from the planType branch and then passed to sendRequest together with this
     * object as callback.
     */
    Call<String> call;

    public void submit() {

        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showLoading);
            // planType is compared with equals, so a null planType throws here and ends in
            // failed(null) through the catch block.
            if (planType.equals("2")) {
                call = RequestUtil.getInstance().requestService().addSport(retrofitUtil.requestBody(new AddPlanPojo(planId, recordDate, startTime, endTime,
                        content, remark, extra, duration)));
            } else if (planType.equals("3")) {
                call = RequestUtil.getInstance().requestService().addRest(retrofitUtil.requestBody(new AddPlanPojo(planId, recordDate, startTime, endTime,
                        content, remark, extra, duration)));
            } else if (planType.equals("4")) {
                call = RequestUtil.getInstance().requestService().addMind(retrofitUtil.requestBody(new AddPlanPojo(planId, recordDate, startTime, endTime,
                        content, remark, extra, duration)));
            }
            retrofitUtil.sendRequest(call, this);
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
            // A null result gives a null message, and a server code of 2 also gives null; any
            // other failure forwards the server's message, e.g. code 5 with message "x" posts
            // 10135 carrying "x".
            failed(result == null ? null : result.getCode() == 2 ? null : result.getMessage());
        }

    }

    @Override
    public void failed(String msg) {

        HandlerUtil.sendMessage(handler, 10135, msg);
    }
}
