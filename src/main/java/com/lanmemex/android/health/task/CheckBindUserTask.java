/*
 * Asks the server for the current user's bind state with an empty BasePojo and posts
 * getFriendBindState() as 10326, or a failure as 10327. Its codes differ from BindUserTask's
 * 10328/10329, so one Handler can take replies from both.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.FriendBindStateJson;
import com.lanmemex.android.health.entity.pojo.BasePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 检查用户绑定状态
 *
 */
public class CheckBindUserTask implements ResponseCallBack {

    private Handler handler;

    public CheckBindUserTask(Handler handler) {
        this.handler = handler;
    }

    public void execute() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            retrofitUtil.sendRequest(RequestUtil.getInstance()
                    .requestService().checkBindUser(retrofitUtil.requestBody(new BasePojo())), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String json) {
        FriendBindStateJson result = new Gson().fromJson(json, FriendBindStateJson.class);
        if (result != null && result.isSuccess()) {
            // Only the bind-state value is posted, not the whole parsed result.
            HandlerUtil.sendMessage(handler, 10326, result.getFriendBindState());
        } else {
            // A code of 2 gives a null message; other failures forward the server's message.
            failed(result == null ? null : (result.getCode() == 2 ? null : result.getMessage()));
        }
    }

    @Override
    public void failed(String errorMessage) {
        HandlerUtil.sendMessage(handler, 10327, errorMessage);
    }

}
