/*
 * Marks one message as read on the server by its messageId and reports the result through a
 * Handler. The request uses a GetWzrPojo body, with no Activity and progress turned off. Success
 * posts 1006 with no payload. Failures post 1007 with an error text or null.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.pojo.GetWzrPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class UpdateReadStatusTask implements ResponseCallBack {
    private Handler handler;
    /**
     * Passed unchanged into the request body; it is not checked for null or empty here.
     */
    private String messageId;

    public UpdateReadStatusTask(Handler handler, String messageId) {
        this.handler = handler;
        this.messageId = messageId;
    }

    public void request() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService()
                    .updateIsRead(retrofitUtil.requestBody(new GetWzrPojo(messageId))), this);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while sending is logged and posted as a failure with null text.
            failed(null);
        }
    }

    @Override
    public void success(String response) {
        ResponseResult jsonObject = new Gson().fromJson(response, ResponseResult.class);
        boolean success = jsonObject != null && jsonObject.isSuccess();
        if (success) {
            HandlerUtil.sendMessage(handler, 1006);
        } else {
            // A response code of 2 suppresses the server message; other failed replies forward it,
            // and an unparsable body gives null.
            failed(jsonObject == null ? null : jsonObject.getCode() == 2 ? null : jsonObject.getMessage());
        }
    }

    @Override
    public void failed(String error) {
        HandlerUtil.sendMessage(handler, 1007, error);
    }
}
