/*
 * Fetches every illness under one department ID and posts the DepartmentDetailJson data as 10192,
 * or a failure as 10193. execute wraps the ID in a NewSickPojo and sends it through RetrofitUtil,
 * with this object as the callback. BodySickDetailTask uses the same codes with a different
 * payload type.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.DepartmentDetailJson;
import com.lanmemex.android.health.entity.pojo.NewSickPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 根据科室获取所有疾病列表
 *
 */
public class DepartmentSickDetailTask implements ResponseCallBack {

    private Handler handler;
    private String departmentId;

    public DepartmentSickDetailTask(Handler handler, String departmentId) {
        this.handler = handler;
        this.departmentId = departmentId;
    }

    public void execute() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            // NewSickPojo is shared with BodySickDetailTask; here the endpoint called,
            // getAllSickByDepartmentId, is what differs.
            retrofitUtil.sendRequest(RequestUtil.getInstance()
                    .requestService().getAllSickByDepartmentId(retrofitUtil.requestBody(new NewSickPojo(departmentId))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String json) {
        DepartmentDetailJson result = new Gson().fromJson(json, DepartmentDetailJson.class);
        if (result != null && result.isSuccess()) {
            HandlerUtil.sendMessage(handler, 10192, result.getData());
        } else {
            // Code 2 reports a null message; other failures pass on the server's message.
            failed(result == null ? null : (result.getCode() == 2 ? null : result.getMessage()));
        }
    }

    @Override
    public void failed(String errorMessage) {
        HandlerUtil.sendMessage(handler, 10193, errorMessage);
    }

}
