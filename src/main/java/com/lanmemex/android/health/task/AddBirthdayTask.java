/*
 * Sends a birthday string to the server's addBirtyday endpoint and reports the outcome to the
 * caller's Handler as message 1006 on success or 1007 on failure. The caller builds the task with
 * its inputs and then calls execute. execute wraps the birthday in an UpdateBirthdayPojo and
 * passes this object to RetrofitUtil as the ResponseCallBack, so the reply comes back through
 * success or failed.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.pojo.UpdateBirthdayPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 更新生日
 *
 */
public class AddBirthdayTask implements ResponseCallBack {

    private Activity activity;
    private boolean showLoading;
    private Handler handler;
    private String birthday;

    /**
     * activity and showLoading are used only to build the RetrofitUtil in execute. The birthday is
     * sent as given, with no format check here.
     */
    public AddBirthdayTask(Activity activity, boolean showLoading, Handler handler, String birthday) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.handler = handler;
        this.birthday = birthday;
    }

    public void execute() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showLoading);
            retrofitUtil.sendRequest(RequestUtil.getInstance()
                    .requestService().addBirtyday(retrofitUtil.requestBody(new UpdateBirthdayPojo(birthday))), this);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception raised while building or sending the request is caught here and
            // reported as 1007 with a null message.
            failed(null);
        }
    }

    @Override
    public void success(String json) {
        ResponseResult result = new Gson().fromJson(json, ResponseResult.class);
        if (result != null && result.isSuccess()) {
            HandlerUtil.sendMessage(handler, 1006);
        } else {
            // A result whose code is 2, or a body Gson turns into no object, gives a null message.
            // Any other failure forwards the server's message.
            failed(result == null ? null : (result.getCode() == 2 ? null : result.getMessage()));
        }
    }

    @Override
    public void failed(String errorMessage) {
        HandlerUtil.sendMessage(handler, 1007, errorMessage);
    }

}
