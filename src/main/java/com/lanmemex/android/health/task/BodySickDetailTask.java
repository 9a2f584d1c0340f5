/*
 * Fetches every illness for one body part ID and posts the BodySickDetailJson data as 10192, or a
 * failure as 10193. DepartmentSickDetailTask uses the same two codes with a different payload
 * type. A Handler that starts both must know which request it is answering.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.BodySickDetailJson;
import com.lanmemex.android.health.entity.pojo.NewSickPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 根据身体部位获取所有疾病
 *
 */
public class BodySickDetailTask implements ResponseCallBack {

    private Handler handler;
    private String bodyId;

    public BodySickDetailTask(Handler handler, String bodyId) {
        this.handler = handler;
        this.bodyId = bodyId;
    }

    public void execute() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            // The body part ID travels in a NewSickPojo, the same request type
            // DepartmentSickDetailTask uses for a department ID.
            retrofitUtil.sendRequest(RequestUtil.getInstance()
                    .requestService().getAllSickByBodyId(retrofitUtil.requestBody(new NewSickPojo(bodyId))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String json) {
        BodySickDetailJson result = new Gson().fromJson(json, BodySickDetailJson.class);
        if (result != null && result.isSuccess()) {
            HandlerUtil.sendMessage(handler, 10192, result.getData());
        } else {
            // Code 2 reports a null message; other failures forward the server's message with
            // 10193.
            failed(result == null ? null : (result.getCode() == 2 ? null : result.getMessage()));
        }
    }

    @Override
    public void failed(String errorMessage) {
        HandlerUtil.sendMessage(handler, 10193, errorMessage);
    }

}
