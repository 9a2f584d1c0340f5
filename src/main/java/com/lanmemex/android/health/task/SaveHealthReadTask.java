/*
 * Sends a news id to the saveHealthRead endpoint and reports to a Handler. execute builds the body
 * from newsId and registers this object as the callback. success parses a NewsJson and sends its
 * data under 10053. Exceptions, replies that fail to parse and unsuccessful replies reach failed,
 * which sends 10054.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.NewsJson;
import com.lanmemex.android.health.entity.pojo.NewsDetailPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class SaveHealthReadTask implements ResponseCallBack {

    private Handler handler;
    private String newsId;

    public SaveHealthReadTask(Handler handler, String newsId) {
        this.handler = handler;
        this.newsId = newsId;
    }

    public void execute() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().saveHealthRead(retrofitUtil.requestBody(new NewsDetailPojo(newsId))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String json) {
        NewsJson newsJson = new Gson().fromJson(json, NewsJson.class);
        if (null == newsJson || !newsJson.isSuccess()) {
            // The nested ternary gives null for an unparsed reply or for code 2, and the server
            // message for any other failure code.
            failed(null == newsJson ? null : newsJson.getCode() == 2 ? null : newsJson.getMessage());
            return;
        }
        HandlerUtil.sendMessage(handler, 10053, newsJson.getData());
    }

    @Override
    public void failed(String json) {
        HandlerUtil.sendMessage(handler, 10054, json);
    }
}
