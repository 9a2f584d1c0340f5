/*
 * Asks the server to send a code to a phone number, passing a sid and code along, and posts the
 * sid from the reply to a Handler. A reply only counts as success if it is successful and its data
 * holds a non-empty sid. Success posts 10016 with that sid. Every other outcome posts 10017,
 * including an exception while sending.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ImgYzm;
import com.lanmemex.android.health.entity.ImgYzmJson;
import com.lanmemex.android.health.entity.pojo.PhoneCodePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class PhoneCodeRequest implements ResponseCallBack {
    private Activity activity;
    private boolean showLoading;
    private Handler handler;
    private String phone;
    private String sid;
    private String code;

    public PhoneCodeRequest(Activity activity, boolean showLoading,
                            Handler handler, String phone, String sid, String code) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.handler = handler;
        this.phone = phone;
        this.code = code;
        this.sid = sid;
    }

    public void request() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showLoading);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().sendPhoneCode(
                    retrofitUtil.requestBody(new PhoneCodePojo(phone, code, sid))), this);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while sending reports failure with a null message.
            failed(null);
        }
    }

    @Override
    public void success(String json) {
        ImgYzmJson imgYzmJson = new Gson().fromJson(json, ImgYzmJson.class);
        if (imgYzmJson != null && imgYzmJson.isSuccess()) {
            ImgYzm imgYzm = imgYzmJson.getData();
            // A successful reply with no data, or with a null or empty sid, is still a failure
            // with a null message, because callers receive only the sid.
            if (imgYzm == null || TextUtils.isEmpty(imgYzm.getSid())) {
                failed(null);
            } else {
                HandlerUtil.sendMessage(handler, 10016, imgYzm.getSid());
            }
        } else {
            // A null parse and code 2 give a null message. Other codes pass the server's message
            // on.
            failed(imgYzmJson == null ? null : imgYzmJson.getCode() == 2 ? null : imgYzmJson.getMessage());
        }
    }

    @Override
    public void failed(String json) {
        HandlerUtil.sendMessage(handler, 10017, json);
    }
}
