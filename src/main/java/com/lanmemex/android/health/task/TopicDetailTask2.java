/*
 * Loads one page of detail for a given topic and posts it to a Handler. load builds a
 * TopicDetailPojo from the topic's id and page and sends it through a RetrofitUtil made with the
 * caller's activity and showProgress. The reply ends as 10090 with the parsed data or 10091 with
 * an error.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.TopicDetail;
import com.lanmemex.android.health.entity.TopicJson;
import com.lanmemex.android.health.entity.pojo.TopicDetailPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class TopicDetailTask2 implements ResponseCallBack {

    private Activity activity;
    private boolean showProgress;
    private Handler handler = null;
    private TopicDetail topic;
    private int page;

    public TopicDetailTask2(Activity activity, boolean showProgress, Handler handler, TopicDetail topic, int page) {
        this.activity = activity;
        this.showProgress = showProgress;
        this.handler = handler;
        this.topic = topic;
        this.page = page;
    }

    public void load() {
        try {
            RetrofitUtil httpUtil = new RetrofitUtil(activity, showProgress);
            // topic must be non-null: a null topic throws inside the try and is reported as 10091
            // with a null error, and no request is sent.
            httpUtil.sendRequest(RequestUtil.getInstance().requestService().topicDetail(httpUtil.requestBody(new TopicDetailPojo(topic.getTopicId(), page))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String result) {
        TopicJson json = new Gson().fromJson(result, TopicJson.class);
        if (json != null && json.isSuccess()) {
            HandlerUtil.sendMessage(handler, 10090, json.getData());
        } else {
            // Code 2 and a null parse both map to a null error.
            failed(json == null ? null : (json.getCode() == 2 ? null : json.getMessage()));
        }
    }

    @Override
    public void failed(String error) {
        HandlerUtil.sendMessage(handler, 10091, error);
    }

}
