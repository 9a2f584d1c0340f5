/*
 * Sends one physical-exam record to the server and reports the outcome to a Handler. execute wraps
 * the raw data string in a PhysicalPojo and passes this object as the ResponseCallBack, so the
 * reply comes back through success, which parses it as a ResponseResult. A parsed reply with
 * isSuccess true posts 1006. A rejected reply or an exception while building the request ends in
 * failed, which posts 1007.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.pojo.PhysicalPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 添加体检数据
 */

public class AddPhysicalTask implements ResponseCallBack {

    private Handler handler;
    private String physicalData;
    private Activity activity;
    private boolean showDialog;

    public AddPhysicalTask(Activity activity, boolean showDialog, Handler handler, String physicalData) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
        this.physicalData = physicalData;
    }

    public void execute() {
        try {
            RetrofitUtil util = new RetrofitUtil(activity, showDialog);

            PhysicalPojo physicalPojo = new PhysicalPojo(physicalData);

            util.sendRequest(RequestUtil.getInstance().requestService()
                    .addPhysical(util.requestBody(physicalPojo)), this);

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
            HandlerUtil.sendEmptyMessage(handler, 1006);
        } else {
            // A reply that parses to null, or one with code 2, yields a null message. Any other
            // failure passes the server's text, so code 5 with message "x" posts 1007 carrying
            // "x".
            failed(responseResult == null ? null : responseResult.getCode() == 2 ? null : responseResult.getMessage());
        }
    }

    @Override
    public void failed(String msg) {
        HandlerUtil.sendMessage(handler, 1007, msg);
    }
}
