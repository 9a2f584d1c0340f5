/*
 * Joins or leaves the service named by serviceId in one request, then reports the server's reply
 * through a Handler. The action value picks the endpoint. Both endpoints get the same
 * ServiceDetailPojo body. Success posts message 1006 with the server message as its payload.
 * Failures post 1007 with an error text or null.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.pojo.ServiceDetailPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class ServiceJoinTask implements ResponseCallBack {
    private Activity activity;
    private boolean showProgress;
    private Handler handler;
    private String serviceId;
    private int action;// 0 参加服务，其他值 取消服务

    public ServiceJoinTask(Activity activity, boolean showProgress, Handler handler, String serviceId, int action) {
        this.activity = activity;
        this.showProgress = showProgress;
        this.handler = handler;
        this.serviceId = serviceId;
        this.action = action;
    }

    public void request() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showProgress);
            // Only an action of exactly 0 calls setJoin; for example, action 1 or -1 both call
            // setCancel.
            retrofitUtil.sendRequest(action == 0
                    ? RequestUtil.getInstance().requestService()
                            .setJoin(retrofitUtil.requestBody(new ServiceDetailPojo(serviceId)))
                    : RequestUtil.getInstance().requestService()
                            .setCancel(retrofitUtil.requestBody(new ServiceDetailPojo(serviceId))),
                    this);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while building or sending the request is logged and posted as a failure
            // with null text.
            failed(null);
        }
    }

    @Override
    public void success(String response) {
        ResponseResult jsonObject = new Gson().fromJson(response, ResponseResult.class);
        boolean success = jsonObject != null && jsonObject.isSuccess();
        if (success) {
            // The payload is the server's own message text, not a value computed here.
            HandlerUtil.sendMessage(handler, 1006, jsonObject.getMessage());
        } else {
            // A response code of 2 posts null text; otherwise the server message is passed on, and
            // a body that did not parse also gives null.
            failed(jsonObject == null ? null : jsonObject.getCode() == 2 ? null : jsonObject.getMessage());
        }
    }

    @Override
    public void failed(String error) {
        HandlerUtil.sendMessage(handler, 1007, error);
    }
}
