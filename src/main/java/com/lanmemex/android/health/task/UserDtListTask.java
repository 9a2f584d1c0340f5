/*
 * Loads one page of ten items for a user id and posts the parsed data to the handler. When refresh
 * is true the codes are 1004 and 1005; otherwise they are 10103 and 10104, the same codes
 * TagDtListTask uses. Errors while building the request post the failure code with a null message.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.MyDtJson;
import com.lanmemex.android.health.entity.pojo.NewPagePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class UserDtListTask implements ResponseCallBack {

    private Handler handler;
    private int page;
    private boolean refresh;
    private int userId;

    public UserDtListTask(Handler handler, int page, boolean refresh, int userId) {
        this.handler = handler;
        this.page = page;
        this.refresh = refresh;
        this.userId = userId;
    }

    public void loadUserDtList() {
        // With refresh false the page is reset to 0, so a caller passing page 2 gets the first
        // page.
        if (!refresh) page = 0;
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().getDtListByUserId(retrofitUtil.requestBody(new NewPagePojo(page, 10, userId))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String response) {
        MyDtJson json = new Gson().fromJson(response, MyDtJson.class);
        if (json != null && json.isSuccess()) {
            // The data goes out as parsed, without filtering; it may be null or contain null
            // entries.
            HandlerUtil.sendMessage(handler, refresh ? 1004 : 10103, json.getData());
        } else {
            // A null parse or code 2 gives a null message; any other failure forwards the server's
            // message.
            failed(json == null ? null : (json.getCode() == 2 ? null : json.getMessage()));
        }
    }

    @Override
    public void failed(String message) {
        HandlerUtil.sendMessage(handler, refresh ? 1005 : 10104, message);
    }
}
