/*
 * Requests a body list built from an empty BasePojo and reports the outcome to a Handler. load
 * hands the request to RetrofitUtil with this task as the callback, and success parses the reply
 * with Gson. Every reported outcome goes through HandlerUtil.sendMessage as code 1002 or 1003.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.BodySickJson;
import com.lanmemex.android.health.entity.pojo.BasePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class BodySickTask implements ResponseCallBack {

    private Activity activity;
    private boolean showProgress;
    private Handler handler = null;

    public BodySickTask(Activity activity, boolean showProgress, Handler handler) {
        this.activity = activity;
        this.showProgress = showProgress;
        this.handler = handler;
    }

    public void load() {
        try {
            RetrofitUtil httpUtil = new RetrofitUtil(activity, showProgress);
            httpUtil.sendRequest(RequestUtil.getInstance().requestService().getU3DBodyList(httpUtil.requestBody(new BasePojo())), this);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception thrown while building or sending the request becomes a 1003 message
            // with a null error rather than escaping load.
            failed(null);
        }
    }

    @Override
    public void success(String result) {
        BodySickJson json = new Gson().fromJson(result, BodySickJson.class);
        if (json != null && json.isSuccess()) {
            // The raw response string is forwarded, not the parsed object, so the receiver has to
            // parse it again.
            HandlerUtil.sendMessage(handler, 1002, result);
        } else {
            failed(json == null ? null : (json.getCode() == 2 ? null : json.getMessage()));
        }
    }

    @Override
    public void failed(String error) {
        HandlerUtil.sendMessage(handler, 1003, error);
    }

}
