/*
 * Loads a page of up to 10 topics for a given user id through a NewMyTopicPojo body and posts the
 * parsed data to a Handler. With refresh false, the page is reset to 0 and the codes are 10196 for
 * success and 10197 for failure. With refresh true, the caller's page is kept and the codes are
 * 1004 and 1005.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.TopicDetailJson;
import com.lanmemex.android.health.entity.pojo.NewMyTopicPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class MyTopicTask implements ResponseCallBack {
    private Handler handler = null;
    private int page;
    private boolean refresh;
    /**
     * A boxed Long that is passed unchanged into the request body; this class does no null check
     * on it.
     */
    private Long userId;

    public MyTopicTask(Handler handler, int page, boolean refresh, Long userId) {
        this.handler = handler;
        this.page = page;
        this.refresh = refresh;
        this.userId = userId;
    }

    public void load() {
        try {
            if (!refresh) {
                // Runs inside the try, before the request, so a non-refresh load always starts at
                // page 0.
                page = 0;
            }
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().myTopic(retrofitUtil.requestBody(new NewMyTopicPojo(page, 10, userId))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String s) {
        TopicDetailJson topicJson = new Gson().fromJson(s, TopicDetailJson.class);
        if (topicJson != null && topicJson.isSuccess()) {
            // The non-refresh pair 10196/10197 differs from the refresh pair 1004/1005, so a
            // handler must match both pairs.
            HandlerUtil.send(handler, refresh ? 1004 : 10196, topicJson.getData());
        } else {
            failed(topicJson == null ? null : topicJson.getCode() == 2 ? null : topicJson.getMessage());
        }
    }

    @Override
    public void failed(String msg) {
        HandlerUtil.send(handler, refresh ? 1005 : 10197, msg);
    }
}
