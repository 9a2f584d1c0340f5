/*
 * Searches topics by a keyword's name, ten per page, and posts the page to a Handler. With refresh
 * set, the given page is kept and codes 1004/1005 are used. Otherwise the page is reset to 0 and
 * codes 1002/1003 are used.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.Keyword;
import com.lanmemex.android.health.entity.TopicDetailJson;
import com.lanmemex.android.health.entity.pojo.TopicKeywordPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class TopicKeywordTask implements ResponseCallBack {

    private Handler handler = null;
    private Keyword keyword;
    private boolean refresh;
    private int page;

    public TopicKeywordTask(Handler handler, int page, boolean refresh, Keyword keyword) {
        this.handler = handler;
        this.page = page;
        this.refresh = refresh;
        this.keyword = keyword;
    }

    public void load() {
        try {
            // The page reset happens before the request is built, so calling load again on a task
            // with refresh false keeps requesting page 0.
            if (!refresh) {
                page = 0;
            }
            RetrofitUtil httpUtil = new RetrofitUtil(null, false);
            // keyword is dereferenced here, so a null keyword throws, is caught below and becomes
            // failed(null) without any request being sent.
            httpUtil.sendRequest(RequestUtil.getInstance().requestService().topicKeywordList(httpUtil.requestBody(new TopicKeywordPojo(page, 10, keyword.getName()))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String result) {
        TopicDetailJson json = new Gson().fromJson(result, TopicDetailJson.class);
        if (json != null && json.isSuccess()) {
            HandlerUtil.sendMessage(handler, refresh ? 1004 : 1002, json.getData());
        } else {
            // Code 2 gives a null error, the same as a null parse.
            failed(json == null ? null : (json.getCode() == 2 ? null : json.getMessage()));
        }
    }

    @Override
    public void failed(String error) {
        HandlerUtil.sendMessage(handler, refresh ? 1005 : 1003, error);
    }

}
