/*
 * Fetches the doctors of one department from the server and reports the outcome to a Handler.
 * load() wraps departmentId in a request body and registers this object as the callback. success()
 * parses the reply with Gson and forwards its data with code 1002. Every failure path ends in
 * failed(), which sends code 1003 with a message that may be null.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.DoctorJson;
import com.lanmemex.android.health.entity.pojo.DepartmentDoctorsPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class DepartmentDoctorsTask implements ResponseCallBack {

    private Handler handler;
    private String departmentId;

    public DepartmentDoctorsTask(Handler handler, String departmentId) {
        this.handler = handler;
        this.departmentId = departmentId;
    }

    public void load() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            // Any exception while building or sending the request is caught below and reported as
            // failed(null), so the caller gets code 1003 instead of a crash.
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().departmentDoctors(retrofitUtil.requestBody(new DepartmentDoctorsPojo(departmentId))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String s) {
        DoctorJson docJson = new Gson().fromJson(s, DoctorJson.class);
        if (docJson != null && docJson.isSuccess()) {
            HandlerUtil.send(handler, 1002, docJson.getData());
        } else {
            // A null parse result or a result code of 2 gives a null message; any other
            // unsuccessful reply forwards the server's own message.
            failed(docJson == null ? null : docJson.getCode() == 2 ? null : docJson.getMessage());
        }
    }

    @Override
    public void failed(String msg) {
        HandlerUtil.send(handler, 1003, msg);
    }
}
