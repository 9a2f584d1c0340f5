/*
 * Runs a medical keyword search and posts the result to a Handler: code 1002 with the parsed data
 * on success, code 1003 otherwise. execute sends the keyword with no activity and the second
 * helper flag set to true, unlike the tasks here that hard-code false. The HTTP layer then calls
 * back into success or failed.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.SearchJson;
import com.lanmemex.android.health.entity.pojo.SearchPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class MedicalSearchTask implements ResponseCallBack {

    private Handler handler;
    private String keyword;

    public MedicalSearchTask(Handler handler, String keyword) {
        this.handler = handler;
        this.keyword = keyword;
    }

    public void execute() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, true);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().medicalSearch(retrofitUtil.requestBody(new SearchPojo(keyword))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String json) {
        SearchJson priceJson = new Gson().fromJson(json, SearchJson.class);
        if (null == priceJson || !priceJson.isSuccess()) {
            // An unsuccessful reply with code 2 sends 1003 with null; with code 3 and message m it
            // sends m.
            failed(null == priceJson ? null : priceJson.getCode() == 2 ? null : priceJson.getMessage());
            return;
        }
        // TopicKeywordTask2 also uses the 1002/1003 pair.
        HandlerUtil.sendMessage(handler, 1002, priceJson.getData());
    }

    @Override
    public void failed(String json) {
        HandlerUtil.sendMessage(handler, 1003, json);
    }
}
