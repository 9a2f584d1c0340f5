/*
 * Requests a list from the ksDoctors endpoint with an empty BasePojo body and reports it to a
 * Handler. The request takes no parameter, so the constructor stores only the Handler. Success
 * sends the parsed data with code 1002. Any failure, including an exception raised while sending,
 * sends code 1003 through failed().
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.KsDataJson;
import com.lanmemex.android.health.entity.pojo.BasePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class KsDoctorsTask implements ResponseCallBack {

    private Handler handler;

    public KsDoctorsTask(Handler handler) {
        this.handler = handler;
    }

    public void load() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().ksDoctors(retrofitUtil.requestBody(new BasePojo())), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String s) {
        KsDataJson ksJson = new Gson().fromJson(s, KsDataJson.class);
        // A null parse and an isSuccess() of false both take the failure branch; the message is
        // null for a null parse or code 2, otherwise it is the server's message.
        if (ksJson != null && ksJson.isSuccess()) {
            HandlerUtil.send(handler, 1002, ksJson.getData());
        } else {
            failed(ksJson == null ? null : ksJson.getCode() == 2 ? null : ksJson.getMessage());
        }
    }

    @Override
    public void failed(String msg) {
        HandlerUtil.send(handler, 1003, msg);
    }
}
