/*
 * Loads topic details that match a keyword and reports to a Handler. execute sends the keyword
 * with the fixed integers 0 and 50, passes the activity and the showLoading flag to the HTTP
 * helper, and makes this object the callback. success forwards the parsed data under 1002 and
 * failed sends 1003.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.TopicDetailJson;
import com.lanmemex.android.health.entity.pojo.TopicKeywordPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class TopicKeywordTask2 implements ResponseCallBack {

    private Activity activity;
    private boolean showLoading;
    private Handler handler;
    private String keyword;

    public TopicKeywordTask2(Activity activity, boolean showLoading, Handler handler, String keyword) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.handler = handler;
        this.keyword = keyword;
    }

    public void execute() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showLoading);
            // Because 0 and 50 are constants, one call differs from another only by its keyword.
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().topicKeywordList(retrofitUtil.requestBody(new TopicKeywordPojo(0, 50, keyword))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String json) {
        TopicDetailJson detailJson = new Gson().fromJson(json, TopicDetailJson.class);
        if (null == detailJson || !detailJson.isSuccess()) {
            // A reply that did not parse or a reply with code 2 gives a null payload; any other
            // failure code forwards the server message.
            failed(null == detailJson ? null : detailJson.getCode() == 2 ? null : detailJson.getMessage());
            return;
        }
        HandlerUtil.sendMessage(handler, 1002, detailJson.getData());
    }

    @Override
    public void failed(String json) {
        // MedicalSearchTask posts the same 1002/1003 pair.
        HandlerUtil.sendMessage(handler, 1003, json);
    }
}
