/*
 * Calls the server's set-doctor-comment endpoint with a bare BasePojo body and posts the result to
 * a Handler. RetrofitUtil receives null for the Activity and false for loading. The reply returns
 * through success or failed on this object. Success posts 10180 with the reply data. A failed
 * reply, a null parse or an exception while sending posts 10181.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.CommonJson;
import com.lanmemex.android.health.entity.pojo.BasePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class SetDoctorCommentRequest implements ResponseCallBack {
    private Handler handler;

    public SetDoctorCommentRequest(Handler handler) {
        this.handler = handler;
    }

    public void request() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            // The request carries no ids or text of its own, only what a fresh BasePojo holds.
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().setDoctorComment(
                    retrofitUtil.requestBody(new BasePojo())), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String json) {
        CommonJson mCommonJson = new Gson().fromJson(json, CommonJson.class);
        if (mCommonJson != null && mCommonJson.isSuccess()) {
            HandlerUtil.sendMessage(handler, 10180, mCommonJson.getData());
        } else {
            // A null parse and code 2 give a null message. Any other code passes the server's
            // message through.
            failed(mCommonJson == null ? null : mCommonJson.getCode() == 2 ? null : mCommonJson.getMessage());
        }
    }

    @Override
    public void failed(String json) {
        HandlerUtil.sendMessage(handler, 10181, json);
    }
}
