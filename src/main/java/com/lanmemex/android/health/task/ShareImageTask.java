/*
 * Requests a share image for one user, sending userId in a DongTaiPojo body and parsing the reply
 * as CommonJson. The data goes to the handler under code 10101. Failures go under 10102, with null
 * in place of a message when the reply did not parse, its code is 2 or an exception occurred while
 * sending.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.CommonJson;
import com.lanmemex.android.health.entity.DongTaiPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class ShareImageTask implements ResponseCallBack {

    private Handler handler;
    private String userId;

    public ShareImageTask(Handler handler, String userId) {
        this.handler = handler;
        this.userId = userId;
    }

    /**
     * Exceptions while building or sending are caught and reported as failed(null), so the caller
     * still sees code 10102.
     */
    public void load() {
        try {
            RetrofitUtil util = new RetrofitUtil(null, false);
            util.sendRequest(RequestUtil.getInstance().requestService()
                            .getShareImage(util.requestBody(new DongTaiPojo(userId))),
                    this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String response) {
        CommonJson json = new Gson().fromJson(response, CommonJson.class);
        if (json != null && json.isSuccess()) {
            HandlerUtil.sendMessage(handler, 10101, json.getData());
        } else {
            failed(json == null ? null : (json.getCode() == 2 ? null : json.getMessage()));
        }
    }

    @Override
    public void failed(String content) {
        HandlerUtil.sendMessage(handler, 10102, content);
    }

}
