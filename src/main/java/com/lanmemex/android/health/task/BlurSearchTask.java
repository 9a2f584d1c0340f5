/*
 * Runs a fuzzy keyword search and passes the result data to a Handler. send wraps the keyword in a
 * SearchMoreDetailPojo and posts it through RetrofitUtil with this object as the callback. success
 * sends message 10120 with the parsed BlurSearchJson data. failed sends 10121 with a message that
 * is null for parse failures, code 2 replies and request exceptions.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.BlurSearchJson;
import com.lanmemex.android.health.entity.pojo.SearchMoreDetailPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 模糊搜索
 *
 */
public class BlurSearchTask implements ResponseCallBack {
    private Handler handler;
    private String keyword;

    public BlurSearchTask(Handler handler, String keyword) {
        this.handler = handler;
        this.keyword = keyword;
    }

    public void send() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, true);
            // The two leading pojo arguments are fixed at 0; only the keyword varies between
            // searches.
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().blurSearch(retrofitUtil
                    .requestBody(new SearchMoreDetailPojo(0,
                            0, keyword))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String result) {
        BlurSearchJson json = new Gson().fromJson(result, BlurSearchJson.class);
        if (json != null && json.isSuccess())
            HandlerUtil.sendMessage(handler, 10120, json.getData());
        else
            failed(json == null ? null : json.getCode() == 2 ? null : json.getMessage());
    }

    @Override
    public void failed(String message) {
        HandlerUtil.sendMessage(handler, 10121, message);
    }
}
