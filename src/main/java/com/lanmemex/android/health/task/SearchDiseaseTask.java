/*
 * Searches diseases by keyword and reports to a Handler: the parsed data goes out under 10114 on
 * success, and 10115 with the server message or null otherwise. execute passes no activity and a
 * false flag to the HTTP helper, and this object receives the callback.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.SearchDiseaseJson;
import com.lanmemex.android.health.entity.pojo.SearchDiseasePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class SearchDiseaseTask implements ResponseCallBack {

    private String keyword;
    private Handler handler;

    public SearchDiseaseTask(String keyword, Handler handler) {
        this.keyword = keyword;
        this.handler = handler;
    }

    public void execute() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            // The two integer arguments are fixed at 0, so only the keyword varies between calls.
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().searchDisease(retrofitUtil.requestBody(new SearchDiseasePojo(0, 0, keyword))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String json) {
        SearchDiseaseJson priceJson = new Gson().fromJson(json, SearchDiseaseJson.class);
        if (null == priceJson || !priceJson.isSuccess()) {
            // A reply that did not parse and a reply with code 2 both yield null, so the handler
            // cannot tell them apart; other codes carry getMessage().
            failed(null == priceJson ? null : priceJson.getCode() == 2 ? null : priceJson.getMessage());
            return;
        }
        HandlerUtil.sendMessage(handler, 10114, priceJson.getData());
    }

    @Override
    public void failed(String json) {
        HandlerUtil.sendMessage(handler, 10115, json);
    }
}
