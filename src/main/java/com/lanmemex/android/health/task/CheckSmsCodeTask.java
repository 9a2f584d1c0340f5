/*
 * Checks a verification code with the server before the next step of registration or password
 * recovery, and reports the result to a Handler. execute sends the YzmPojo as the request body,
 * with this task as the callback. success sends 10081 only when the reply succeeded and also has a
 * data object whose flag is true. Every other case goes to failed, which sends 10082.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.CheckYzmJson;
import com.lanmemex.android.health.entity.pojo.YzmPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 注册 忘记密码 下一步之前 校验验证码是否正确
 *  
 */
public class CheckSmsCodeTask implements ResponseCallBack {
    private YzmPojo pojo;
    private Handler handler;
    private Activity activity;
    private boolean showLoading;

    public CheckSmsCodeTask(Activity activity, boolean showLoading, Handler handler, YzmPojo pojo) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.handler = handler;
        this.pojo = pojo;
    }

    public void execute() {
        try {
            RetrofitUtil call = new RetrofitUtil(activity, this.showLoading);
            call.sendRequest(RequestUtil.getInstance().requestService().mobileValidate(call.requestBody(pojo)),
                    this);
        } catch (Exception e) {
        	e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String result) {
        CheckYzmJson json = new Gson().fromJson(result, CheckYzmJson.class);
        // A reply marked successful but with a false flag still counts as a failure.
        if (json == null || !json.isSuccess() || json.getData()==null || !json.getData().isFlag()) {
            // The failure text comes from data.reason, not the top-level message. It is null
            // whenever the reply or its data is missing.
            failed(json==null||json.getData()==null?null:json.getData().getReason());
            return;
        }

        HandlerUtil.sendEmptyMessage(handler, 10081);
    }

    @Override
    public void failed(String desc) {
        HandlerUtil.sendMessage(handler, 10082, desc);
    }
}
