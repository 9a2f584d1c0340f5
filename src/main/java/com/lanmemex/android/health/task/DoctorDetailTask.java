/*
 * Wraps a doctor id in DoctorDetailPojo, requests that doctor's details and posts the parsed data
 * to the handler as 10039. Failures post 10040. The message is null when parsing yields nothing,
 * when the code is 2, or when building the request throws; otherwise it is the server's text.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.DoctorDetailJson;
import com.lanmemex.android.health.entity.pojo.DoctorDetailPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class DoctorDetailTask implements ResponseCallBack {

    private Handler handler;
    private int doctorId;

    public DoctorDetailTask(Handler handler, int id) {
        this.handler = handler;
        doctorId = id;
    }

    public void loadDoctorDetail() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            // The id is sent as given, with no range check, so 0 or a negative id goes to the
            // server unchanged.
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().doctorDetail(retrofitUtil.requestBody(new DoctorDetailPojo(doctorId))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String response) {
        DoctorDetailJson json = new Gson().fromJson(response, DoctorDetailJson.class);
        if (json != null && json.isSuccess()) {
            HandlerUtil.sendMessage(handler, 10039, json.getData());
        } else {
            failed(json == null ? null : (json.getCode() == 2 ? null : json.getMessage()));
        }
    }

    @Override
    public void failed(String message) {
        HandlerUtil.sendMessage(handler, 10040, message);
    }
}
