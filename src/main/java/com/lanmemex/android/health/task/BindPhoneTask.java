/*
 * Binds a phone number to a user account. The constructor stores the phone, captcha, password,
 * user id, tel and id card values, which send packs in that order into a BindPhoneNumberPojo and
 * posts through RetrofitUtil without an Activity. success parses a BindPhoneNumberJson and sends
 * its data with message 10334. Every failure sends 10335 with a message that can be null.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.BindPhoneNumberJson;
import com.lanmemex.android.health.entity.pojo.BindPhoneNumberPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 绑定手机号码
 *
 */
public class BindPhoneTask implements ResponseCallBack {
    private Handler handler;
    private String phone;
    private String captcha;
    private String password;
    private String userId;
    private String tel;
    private String idCard;

    public BindPhoneTask(Handler handler, String phone, String captcha, String password, String userId, String tel, String idCard) {
        this.handler = handler;
        this.phone = phone;
        this.captcha = captcha;
        this.password = password;
        this.userId = userId;
        this.tel = tel;
        this.idCard = idCard;
    }

    public void send() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            // The pojo takes its strings by position, so swapping phone and tel here would still
            // compile but would send each value in the other's field.
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().bindPhone(retrofitUtil
                    .requestBody(new BindPhoneNumberPojo(phone, captcha, password, userId, tel, idCard))), this);
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions thrown while building the body or the request are reported as a failure
            // with no message.
            failed(null);
        }
    }

    @Override
    public void success(String result) {
        BindPhoneNumberJson json = new Gson().fromJson(result, BindPhoneNumberJson.class);
        // A null parse, an unsuccessful reply, or code 2 leaves the failure message null or the
        // server's text; no local fallback text is added.
        if (json != null && json.isSuccess())
            HandlerUtil.sendMessage(handler, 10334, json.getData());
        else
            failed(json == null ? null : json.getCode() == 2 ? null : json.getMessage());
    }

    @Override
    public void failed(String message) {
        HandlerUtil.sendMessage(handler, 10335, message);
    }
}
