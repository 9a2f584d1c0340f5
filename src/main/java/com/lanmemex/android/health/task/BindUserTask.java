/*
 * Binds the current user to another account by a bind code and posts the value of
 * FriendBindJson.isData() as 10328, or a failure as 10329. execute wraps the code in a
 * FriendBindPojo and sends it through RetrofitUtil, with this object as the callback.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.FriendBindJson;
import com.lanmemex.android.health.entity.pojo.FriendBindPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 绑定用户
 *
 */
public class BindUserTask implements ResponseCallBack {

    private Handler handler;
    private String bindCode;

    public BindUserTask(Handler handler, String bindCode) {
        this.handler = handler;
        this.bindCode = bindCode;
    }

    public void execute() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            retrofitUtil.sendRequest(RequestUtil.getInstance()
                    .requestService().bindUser(retrofitUtil.requestBody(new FriendBindPojo(bindCode))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String json) {
        FriendBindJson result = new Gson().fromJson(json, FriendBindJson.class);
        if (result != null && result.isSuccess()) {
            // The message payload is whatever isData() returns, not a data object, so the Handler
            // must read 10328 that way.
            HandlerUtil.sendMessage(handler, 10328, result.isData());
        } else {
            // A code of 2 yields a null message; other failures carry the server's text.
            failed(result == null ? null : (result.getCode() == 2 ? null : result.getMessage()));
        }
    }

    @Override
    public void failed(String errorMessage) {
        HandlerUtil.sendMessage(handler, 10329, errorMessage);
    }

}
