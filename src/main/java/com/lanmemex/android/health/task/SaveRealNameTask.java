/*
 * Saves the user's real name on the server and tells a Handler. On success it sends code 1006 with
 * the name this task submitted, not data from the reply, because the reply is parsed only as a
 * generic ResponseResult. Failures send 1007. The activity and the showLoading flag are passed
 * straight to the HTTP helper.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.pojo.RealNamePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class SaveRealNameTask implements ResponseCallBack {

    private Activity activity;
    private boolean showLoading;
    private Handler handler;
    private String realName;

    public SaveRealNameTask(Activity activity, boolean showLoading, Handler handler, String realName) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.handler = handler;
        this.realName = realName;
    }

    /**
     * Exceptions raised while building or sending the request end in failed(null).
     */
    public void execute() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showLoading);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().saveRealName(retrofitUtil.requestBody(new RealNamePojo(realName))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String json) {
        ResponseResult result = new Gson().fromJson(json, ResponseResult.class);
        if (null == result || !result.isSuccess()) {
            failed(null == result ? null : result.getCode() == 2 ? null : result.getMessage());
            return;
        }
        HandlerUtil.sendMessage(handler, 1006, realName);
    }

    @Override
    public void failed(String json) {
        // SaveUserSymptomTask also uses codes 1006 and 1007, and its success payload is server
        // data rather than a name.
        HandlerUtil.sendMessage(handler, 1007, json);
    }
}
