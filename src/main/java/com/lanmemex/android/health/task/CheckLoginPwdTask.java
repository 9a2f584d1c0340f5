/*
 * Asks the server to check a login password and forwards the verdict to a Handler. send posts a
 * CheckLoginPwdPojo holding the password, with no Activity given to RetrofitUtil. success sends
 * message 10332 with the CheckLoginPwdJson data, and failed sends 10333.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.CheckLoginPwdJson;
import com.lanmemex.android.health.entity.pojo.CheckLoginPwdPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 校验登录密码
 *
 */
public class CheckLoginPwdTask implements ResponseCallBack {
    private Handler handler;
    private String password;

    public CheckLoginPwdTask(Handler handler, String password) {
        this.handler = handler;
        this.password = password;
    }

    public void send() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().validatePassword(retrofitUtil
                    .requestBody(new CheckLoginPwdPojo(password))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String result) {
        CheckLoginPwdJson json = new Gson().fromJson(result, CheckLoginPwdJson.class);
        // A reply that parses and reports success goes to 10332 with its data as it is, so any
        // outcome held inside that data is left to the receiver. Otherwise the message is null for
        // unparseable bodies and for code 2.
        if (json != null && json.isSuccess())
            HandlerUtil.sendMessage(handler, 10332, json.getData());
        else
            failed(json == null ? null : json.getCode() == 2 ? null : json.getMessage());
    }

    @Override
    public void failed(String message) {
        HandlerUtil.sendMessage(handler, 10333, message);
    }
}
