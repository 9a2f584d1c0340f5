/*
 * Loads the list of sicknesses with an empty BasePojo body, so the request carries no id supplied
 * by this class. The reply is parsed as SickListJson, and data goes to the handler as code 10148.
 * Failures go as 10149, with null for unparsed replies, server code 2 and exceptions while
 * sending, and the server message otherwise.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.SickListJson;
import com.lanmemex.android.health.entity.pojo.BasePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class SickListTask implements ResponseCallBack {

    private Handler handler;

    public SickListTask(Handler handler) {
        this.handler = handler;
    }

    /**
     * Exceptions from building or sending the request are logged and routed to failed(null).
     */
    public void load() {
        try {
            RetrofitUtil util = new RetrofitUtil(null, false);
            util.sendRequest(RequestUtil.getInstance().requestService()
                    .getSickListByUid(util.requestBody(new BasePojo())), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String response) {
        SickListJson json = new Gson().fromJson(response, SickListJson.class);
        if (json != null && json.isSuccess()) {
            HandlerUtil.sendMessage(handler, 10148, json.getData());
        } else {
            failed(json == null ? null : (json.getCode() == 2 ? null : json.getMessage()));
        }
    }

    @Override
    public void failed(String content) {
        HandlerUtil.sendMessage(handler, 10149, content);
    }

}
