/*
 * Sets the status of one medicine entry on the server and tells a Handler whether it worked. send
 * posts a ChangePillsStatusPojo with the pills id and the new status. success sends the empty
 * message 10148, since no reply data is passed on. failed sends 10149 with a message object.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.pojo.ChangePillsStatusPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 修改药品状态
 *
 */
public class ChangePillsStatusTask implements ResponseCallBack {
    private Handler handler;
    private String pillsId;
    private String status;

    public ChangePillsStatusTask(Handler handler, String pillsId, String status) {
        this.handler = handler;
        this.pillsId = pillsId;
        this.status = status;
    }

    public void send() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().changeStatusById(retrofitUtil
                    .requestBody(new ChangePillsStatusPojo(pillsId, status))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String result) {
        ResponseResult json = new Gson().fromJson(result, ResponseResult.class);
        // Nothing from the reply is forwarded on success. On failure, the message is null for an
        // unparseable body, for code 2 or for a request exception, and is otherwise the server's
        // text.
        if (json != null && json.isSuccess())
            HandlerUtil.sendEmptyMessage(handler, 10148);
        else
            failed(json == null ? null : json.getCode() == 2 ? null : json.getMessage());
    }

    @Override
    public void failed(String message) {
        HandlerUtil.sendMessage(handler, 10149, message);
    }
}
