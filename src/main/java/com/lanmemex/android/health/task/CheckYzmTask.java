/*
 * Checks with the server whether login validation passes and reports the result to a Handler. send
 * posts an empty BasePojo. success sends the empty message 10081 only when the reply parses, is
 * successful, has data and that data's flag is set; in every other case failed sends 10082.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.CheckYzmJson;
import com.lanmemex.android.health.entity.pojo.BasePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 验证验证码是否正确
 *
 */
public class CheckYzmTask implements ResponseCallBack {
    private Handler handler;

    public CheckYzmTask(Handler handler) {
        this.handler = handler;
    }

    public void send() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().loginValidate(retrofitUtil
                    .requestBody(new BasePojo())), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String result) {
        CheckYzmJson json = new Gson().fromJson(result, CheckYzmJson.class);
        // Unlike the other tasks, the failure text comes from the data's reason field, not the
        // reply message. A successful reply with the flag false reports its reason, and a missing
        // body or missing data gives null.
        if (json != null && json.isSuccess() && json.getData() != null && json.getData().isFlag())
            HandlerUtil.sendEmptyMessage(handler, 10081);
        else
            failed(json != null && json.getData() != null ? json.getData().getReason() : null);
    }

    @Override
    public void failed(String message) {
        HandlerUtil.sendMessage(handler, 10082, message);
    }
}
