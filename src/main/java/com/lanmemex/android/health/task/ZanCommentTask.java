/*
 * Sends a like for one topic comment and reports back to a Handler. execute uses only the
 * comment's id for the ZanCommentPojo, but the whole TopicComment is kept so that success can post
 * it with code 10079 once the parsed ResponseResult reports success. Any failure, including an
 * exception such as a null comment while building the pojo, posts 10080 through failed.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.TopicComment;
import com.lanmemex.android.health.entity.pojo.ZanCommentPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 点赞评论
 */

public class ZanCommentTask implements ResponseCallBack {

    private Handler handler;
    /**
     * Kept so the success message can carry the liked comment to the receiver.
     */
    private TopicComment comment;
    private Activity activity;
    private boolean showDialog;

    public ZanCommentTask(Activity activity, boolean showDialog, Handler handler, TopicComment comment) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
        this.comment = comment;
    }

    public void execute() {
        try {
            RetrofitUtil util = new RetrofitUtil(activity, showDialog);

            ZanCommentPojo zanCommentPojo = new ZanCommentPojo(comment.getId());

            util.sendRequest(RequestUtil.getInstance().requestService()
                    .zanComment(util.requestBody(zanCommentPojo)), this);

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
            HandlerUtil.sendMessage(handler, 10079, comment);
        } else {
            // A null parse or code 2 gives a null message; other failures forward the server's
            // text.
            failed(responseResult == null ? null : responseResult.getCode() == 2 ? null : responseResult.getMessage());
        }
    }

    @Override
    public void failed(String msg) {
        HandlerUtil.sendMessage(handler, 10080, msg);
    }
}
