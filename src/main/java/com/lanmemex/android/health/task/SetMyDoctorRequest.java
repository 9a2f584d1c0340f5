/*
 * Sends a doctor id and a relation value to the server's set-my-doctor endpoint and reports the
 * outcome to a Handler. request() lets the caller choose whether RetrofitUtil shows a loading
 * indicator. Success posts 1006 with the server's message text. Failure posts 1007 with errorCode,
 * doctorId and the message, so the doctor id reaches the handler on every failure path.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.pojo.SetMyDoctorPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class SetMyDoctorRequest implements ResponseCallBack {
    private Activity activity;
    private boolean showLoading;
    private Handler handler;
    private int doctorId;
    private int relation;
    private int errorCode;

    public SetMyDoctorRequest(Activity activity, boolean showLoading,
                              Handler handler, int doctorId, int relation) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.handler = handler;
        this.doctorId = doctorId;
        this.relation = relation;
    }

    public void request() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showLoading);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().setMyDoctor(
                    retrofitUtil.requestBody(new SetMyDoctorPojo(doctorId, relation))), this);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while sending still reaches the handler as a 1007 message, with null
            // text.
            failed(null);
        }
    }

    @Override
    public void success(String json) {
        ResponseResult result = new Gson().fromJson(json, ResponseResult.class);
        if (result != null && result.isSuccess()) {
            // Unlike the other requests here, the success message carries the server's message
            // text rather than data or no payload.
            HandlerUtil.sendMessage(handler, 1006, result.getMessage());
        } else {
            // A null parse and code 2 give a null message. Other codes forward the server's
            // message.
            failed(result == null ? null : result.getCode() == 2 ? null : result.getMessage());
        }
    }

    @Override
    public void failed(String json) {
        // doctorId goes with every failure message, letting the handler match the failure to the
        // doctor it concerns.
        HandlerUtil.sendMessage(handler, 1007, errorCode, doctorId, json);
    }
}
