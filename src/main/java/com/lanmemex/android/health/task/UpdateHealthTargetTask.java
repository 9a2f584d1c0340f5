/*
 * Uploads a health target, given as a ready JSON string, wrapped in a HealthPojo, and reports the
 * outcome through a Handler. execute sends the request with this object as the callback. Success
 * posts 1006 with no payload. Any failure, including an exception before sending, posts 1007 with
 * an error text or null.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.pojo.HealthPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class UpdateHealthTargetTask implements ResponseCallBack {
    private Activity activity;
    private boolean showProgress;
    private Handler handler;
    /**
     * Sent as text inside the body; it is not parsed or validated here.
     */
    private String targetJson;

    public UpdateHealthTargetTask(Activity activity, boolean showProgress, Handler handler, String targetJson) {
        this.activity = activity;
        this.showProgress = showProgress;
        this.handler = handler;
        this.targetJson = targetJson;
    }

    public void execute() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showProgress);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService()
                    .updateHealthTarget(retrofitUtil.requestBody(new HealthPojo(targetJson))), this);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while building or queueing the request is logged and posted with null
            // text.
            failed(null);
        }
    }

    @Override
    public void success(String response) {
        ResponseResult jsonObject = new Gson().fromJson(response, ResponseResult.class);
        boolean success = jsonObject != null && jsonObject.isSuccess();
        if (success) {
            // No payload is attached; the caller still holds the target it sent.
            HandlerUtil.sendMessage(handler, 1006);
        } else {
            // A response code of 2 drops the server message and posts null; other failed replies
            // forward it.
            failed(jsonObject == null ? null : jsonObject.getCode() == 2 ? null : jsonObject.getMessage());
        }
    }

    @Override
    public void failed(String error) {
        HandlerUtil.sendMessage(handler, 1007, error);
    }
}
