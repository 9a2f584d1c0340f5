/*
 * Sends a like for one topic and reports the result to a Handler. execute builds a ZanTopicPojo
 * from the topic id and the like value and sends it with this object as callback. success posts an
 * empty 10074 on a parsed, successful ResponseResult. Every failure posts 10075 through failed,
 * with a message that may be null.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.TopicDetail;
import com.lanmemex.android.health.entity.pojo.ZanTopicPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 点赞话题
 */

public class ZanTopicTask implements ResponseCallBack {

    private Activity activity;
    private Handler handler;
    /**
     * Only the topic id is read from it.
     */
    private TopicDetail topic;
    private boolean showDialog;

    public ZanTopicTask(Activity activity, boolean showDialog, Handler handler, TopicDetail topic) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
        this.topic = topic;
    }

    public void execute() {
        try {
            RetrofitUtil util = new RetrofitUtil(activity, showDialog);

            // 0 取消赞 1 点赞
            ZanTopicPojo zanTopicPojo = new ZanTopicPojo(topic.getTopicId(), 1);

            util.sendRequest(RequestUtil.getInstance().requestService()
                    .zanTopic(util.requestBody(zanTopicPojo)), this);

        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String info) {
        ResponseResult responseResult;
        Gson gson = new Gson();

        responseResult = gson.fromJson(info, ResponseResult.class);

        if (responseResult != null && responseResult.isSuccess()) {
            // ZanDongTaiTask posts 10074 with a list position, but this posts 10074 with no
            // object, so a receiver shared by both must not expect a payload.
            HandlerUtil.sendEmptyMessage(handler, 10074);
        } else {
            failed(responseResult == null ? null : responseResult.getCode() == 2 ? null : responseResult.getMessage());
        }
    }

    @Override
    public void failed(String msg) {
        HandlerUtil.sendMessage(handler, 10075, msg);
    }
}
