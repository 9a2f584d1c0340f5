/*
 * Sends a follow change for another user to the server and reports back to a Handler. The body
 * carries userId and followType. The state field is never sent: success posts 10166 carrying that
 * state unchanged. Failure posts 10167, whether from a failed reply, a null parse or an exception
 * while sending.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.pojo.SetAttentionPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class SetFollowRequest implements ResponseCallBack {
    private Handler handler;
    private int userId;
    private int followType;
    private int state;

    public SetFollowRequest(Handler handler, int userId, int followType, int state) {
        this.handler = handler;
        this.userId = userId;
        this.followType = followType;
        this.state = state;
    }

    public void request() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            // Only userId and followType reach the server. Changing state alters only what the
            // handler receives.
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().setFollow(
                    retrofitUtil.requestBody(new SetAttentionPojo(userId, followType))), this);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception here reports failure with a null message.
            failed(null);
        }
    }

    @Override
    public void success(String json) {
        ResponseResult result = new Gson().fromJson(json, ResponseResult.class);
        if (result != null && result.isSuccess()) {
            HandlerUtil.sendMessage(handler, 10166, state);
        } else {
            // A null parse and code 2 give a null message. Other codes forward the server's
            // message.
            failed(result == null ? null : result.getCode() == 2 ? null : result.getMessage());
        }
    }

    @Override
    public void failed(String json) {
        HandlerUtil.sendMessage(handler, 10167, json);
    }
}
