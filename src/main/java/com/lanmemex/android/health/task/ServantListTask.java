/*
 * Loads the servant list for one user. load posts a ServantListPojo built from userId, and the
 * reply is parsed as ServantListJson. Data goes to the handler with code 1002 and failures with
 * 1003. An exception while sending, an unparsed reply or a server code of 2 reports a null
 * message; other server failures report the server's message.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ServantListJson;
import com.lanmemex.android.health.entity.pojo.ServantListPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class ServantListTask implements ResponseCallBack {

    private Handler handler = null;
    private String userId;

    public ServantListTask(Handler handler, String userId) {
        this.handler = handler;
        this.userId = userId;
    }

    /**
     * Exceptions thrown while building or sending the request are logged and turned into
     * failed(null), so the handler still gets code 1003.
     */
    public void load() {
        try {
            RetrofitUtil util = new RetrofitUtil(null, false);
            util.sendRequest(RequestUtil.getInstance().requestService()
                            .getServantList(util.requestBody(new ServantListPojo(userId))),
                    this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String response) {
        ServantListJson json = new Gson().fromJson(response, ServantListJson.class);
        if (json != null && json.isSuccess()) {
            HandlerUtil.sendMessage(handler, 1002, json.getData());
        } else {
            failed(json == null ? null : (json.getCode() == 2 ? null : json.getMessage()));
        }
    }

    @Override
    public void failed(String content) {
        HandlerUtil.sendMessage(handler, 1003, content);
    }

}
