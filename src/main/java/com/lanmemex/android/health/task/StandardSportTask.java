/*
 * Fetches standard sport data with an empty BasePojo and posts it to a Handler as 10142 on success
 * or 10143 on failure. These are the same codes StandardFoodTask uses, so a Handler serving both
 * must tell them apart by other means.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.StandardSportJson;
import com.lanmemex.android.health.entity.pojo.BasePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class StandardSportTask implements ResponseCallBack {

    private Handler handler = null;

    public StandardSportTask(Handler handler) {
        this.handler = handler;
    }

    public void load() {
        try {
            RetrofitUtil httpUtil = new RetrofitUtil(null, false);
            httpUtil.sendRequest(RequestUtil.getInstance().requestService().getStandardSport(httpUtil.requestBody(new BasePojo())), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String result) {
        StandardSportJson json = new Gson().fromJson(result, StandardSportJson.class);
        if (json != null && json.isSuccess()) {
            HandlerUtil.sendMessage(handler, 10142, json.getData());
        } else {
            // A reply that parses but is not successful yields its message, except for code 2 and
            // a null parse, which both yield a null error.
            failed(json == null ? null : (json.getCode() == 2 ? null : json.getMessage()));
        }
    }

    @Override
    public void failed(String error) {
        HandlerUtil.sendMessage(handler, 10143, error);
    }

}
