/*
 * Uploads a prepared location object and reports the result to a Handler. The caller supplies the
 * UpdateLocationPojo ready to send, so execute only serialises it through RetrofitUtil.requestBody
 * and sends it with this object as callback. success posts 10322 for a parsed, successful
 * ResponseResult; anything else reaches failed, which posts 10323.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.pojo.UpdateLocationPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 更新位置信息
 */

public class UpdateLocationTask implements ResponseCallBack {

    private Handler handler;
    private Activity activity;
    private UpdateLocationPojo locationPojo;
    private boolean showDialog;

    public UpdateLocationTask(Activity activity, boolean showDialog, Handler handler, UpdateLocationPojo pojo) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
        locationPojo = pojo;
    }

    public void execute() {
        try {
            RetrofitUtil util = new RetrofitUtil(activity, showDialog);

            util.sendRequest(RequestUtil.getInstance().requestService()
                    .updateLocation(util.requestBody(locationPojo)), this);

        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String info) {
        ResponseResult responseResult;
        Gson gson = new Gson();

        responseResult = gson.fromJson(info, ResponseResult.class);

        if (responseResult != null && responseResult.isSuccess()) {
            HandlerUtil.sendEmptyMessage(handler, 10322);
        } else {
            // A null parse result or code 2 sends a null message, so the receiver must accept a
            // missing text; other failures carry the server's message.
            failed(responseResult == null ? null : responseResult.getCode() == 2 ? null : responseResult.getMessage());
        }
    }

    @Override
    public void failed(String msg) {
        HandlerUtil.sendMessage(handler, 10323, msg);
    }
}
