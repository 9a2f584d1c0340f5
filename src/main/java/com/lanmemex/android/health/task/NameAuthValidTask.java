/*
 * Asks the server for the current user's real-name verification status, sending a bare BasePojo
 * body with no dialog. A parsed success sends 10318 with the reply data to the handler.
 * Exceptions, transport errors and unsuccessful replies all go through failed, which sends 10319.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.UserNameAuthJson;
import com.lanmemex.android.health.entity.pojo.BasePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

import retrofit2.Call;

/**
 * 验证实名认证
 */
public class NameAuthValidTask implements ResponseCallBack {

    private Activity activity;
    private Handler handler;

    public NameAuthValidTask(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void requestNameAuth() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, false);
            // No call-specific arguments are added to the body.
            Call<String> call = RequestUtil.getInstance().requestService().vaildNameAuth(retrofitUtil.requestBody(new BasePojo()));
            retrofitUtil.sendRequest(call, this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }

    }

    @Override
    public void success(String result) {
        UserNameAuthJson json = new Gson().fromJson(result, UserNameAuthJson.class);
        if (json != null && json.isSuccess()) {
            HandlerUtil.sendMessage(handler, 10318, json.getData());
        } else {
            // The text worked out here is passed to failed, but failed does not include it in its
            // message.
            String errMsg = null;
            if (json != null && json.getCode() != 2) {
                errMsg = json.getMessage();
            }
            failed(errMsg);
        }
    }

    @Override
    public void failed(String errMsg) {
        // The handler receives only the code 10319, with no object attached.
        HandlerUtil.sendMessage(handler, 10319);
    }
}
