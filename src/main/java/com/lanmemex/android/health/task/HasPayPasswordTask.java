/*
 * Asks the server whether the current user has set a payment password, sending an empty BasePojo
 * body while progress is shown. On a successful reply, the data's flag is posted to the Handler as
 * message 10320. Any failure, including an exception while sending, posts 10321 with no payload.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.UserNameAuthJson;
import com.lanmemex.android.health.entity.pojo.BasePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class HasPayPasswordTask implements ResponseCallBack {
    private Activity activity;
    private Handler handler;

    public HasPayPasswordTask(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void request() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, true);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService()
                    .hasSetPayPwd(retrofitUtil.requestBody(new BasePojo())), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String response) {
        // The reply is read as UserNameAuthJson, whose data object holds the flag.
        UserNameAuthJson jsonObject = new Gson().fromJson(response, UserNameAuthJson.class);
        boolean success = jsonObject != null && jsonObject.isSuccess();
        if (success) {
            HandlerUtil.sendMessage(handler, 10320, jsonObject.getData().getFlag());
        } else {
            // failed ignores its argument, so whichever message is chosen here never reaches the
            // caller.
            failed(jsonObject == null ? null : jsonObject.getCode() == 2 ? null : jsonObject.getMessage());
        }
    }

    @Override
    public void failed(String error) {
        // Only the message code is sent; the caller learns that the check did not succeed, but not
        // why.
        HandlerUtil.sendMessage(handler, 10321);
    }
}
