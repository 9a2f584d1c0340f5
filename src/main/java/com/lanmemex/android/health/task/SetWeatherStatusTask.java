/*
 * Sends an integer status to the setWdzt endpoint and reports the result through a Handler.
 * request wraps the status in a SetWdztPojo and registers this object as the callback. Success
 * posts 1006 carrying the same status that was sent, and failures post 1007 with an error text or
 * null.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.pojo.SetWdztPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class SetWeatherStatusTask implements ResponseCallBack {
    private Activity activity;
    private boolean showProgress;
    private Handler handler;
    /**
     * Kept after the request so success can echo it back to the handler.
     */
    private int status;

    public SetWeatherStatusTask(Activity activity, boolean showProgress, Handler handler, int status) {
        this.activity = activity;
        this.showProgress = showProgress;
        this.handler = handler;
        this.status = status;
    }

    public void request() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showProgress);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService()
                    .setWdzt(retrofitUtil.requestBody(new SetWdztPojo(status))), this);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while sending is logged and reported as a failure with no text.
            failed(null);
        }
    }

    @Override
    public void success(String response) {
        ResponseResult jsonObject = new Gson().fromJson(response, ResponseResult.class);
        boolean success = jsonObject != null && jsonObject.isSuccess();
        if (success) {
            // The payload is the requested status, not a value read from the response.
            HandlerUtil.sendMessage(handler, 1006, status);
        } else {
            // A response code of 2 posts null text; other failed replies forward the server
            // message.
            failed(jsonObject == null ? null : jsonObject.getCode() == 2 ? null : jsonObject.getMessage());
        }
    }

    @Override
    public void failed(String error) {
        HandlerUtil.sendMessage(handler, 1007, error);
    }
}
