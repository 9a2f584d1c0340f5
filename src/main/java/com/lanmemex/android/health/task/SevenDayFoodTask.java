/*
 * Fetches the seven-day food statistics for one user by wrapping userId in a DongTaiPojo request
 * body. The reply is parsed as SevenDayJson, and its data goes to the handler under code 10146.
 * Failures go under 10147 with the server message, or with null when nothing parsed, the server
 * code is 2 or sending threw.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.DongTaiPojo;
import com.lanmemex.android.health.entity.SevenDayJson;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 7日饮食统计
 */
public class SevenDayFoodTask implements ResponseCallBack {

    private Handler handler;
    private String userId;

    public SevenDayFoodTask(Handler handler, String userId) {
        this.handler = handler;
        this.userId = userId;
    }

    public void load() {
        try {
            RetrofitUtil util = new RetrofitUtil(null, false);
            // The request body is a DongTaiPojo built from userId alone, the same shape
            // ShareImageTask sends.
            util.sendRequest(RequestUtil.getInstance().requestService()
                            .getSevenDayFood(util.requestBody(new DongTaiPojo(userId))),
                    this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String response) {
        SevenDayJson json = new Gson().fromJson(response, SevenDayJson.class);
        if (json != null && json.isSuccess()) {
            HandlerUtil.sendMessage(handler, 10146, json.getData());
        } else {
            failed(json == null ? null : (json.getCode() == 2 ? null : json.getMessage()));
        }
    }

    @Override
    public void failed(String content) {
        HandlerUtil.sendMessage(handler, 10147, content);
    }

}
