/*
 * Asks the service whether a phone number exists and posts the answer to the given Handler. The
 * answer is message 10083 carrying the response data, or 10084 carrying an error message.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.PhoneJson;
import com.lanmemex.android.health.entity.pojo.PhonePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 根据手机号码查询该号码是否存在
 *
 */
public class PhoneExistTask implements ResponseCallBack {
    private Handler handler;
    private String phone;

    public PhoneExistTask(Handler handler, String phone) {
        this.handler = handler;
        this.phone = phone;
    }

    public void send() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().isExistByPhone(retrofitUtil
                    .requestBody(new PhonePojo(phone))), this);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while sending goes straight to failed, so the Handler gets 10084 with a
            // null message.
            failed(null);
        }
    }

    @Override
    public void success(String result) {
        PhoneJson json = new Gson().fromJson(result, PhoneJson.class);
        if (json != null && json.isSuccess())
            HandlerUtil.sendMessage(handler, 10083, json.getData());
        else
            failed(json == null ? null : json.getCode() == 2 ? null : json.getMessage());
    }

    @Override
    public void failed(String message) {
        HandlerUtil.sendMessage(handler, 10084, message);
    }
}
