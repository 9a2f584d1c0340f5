/*
 * Sends a comment on an order with its text, score, type, level and an images string, then reports
 * through the handler. The server's acceptance gives 1006 with no payload, and any other outcome
 * gives 1007 with an optional error text. The same object builds the request and serves as its
 * callback, so the values set in the constructor are the ones sent.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.pojo.DoCommentPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

import retrofit2.Call;

/**
 * 对订单进行评论
 */
public class DoCommentTask implements ResponseCallBack {

    private Activity activity;
    private boolean showDialog;
    private Handler handler;
    private int orderId;
    private String content;
    private int score;
    private int type;
    private int level;
    /**
     * Kept as one string and passed unchanged into the request pojo.
     */
    private String images;

    public DoCommentTask(Activity activity, boolean showDialog, Handler handler, int orderId, String content, int score, int type, int level, String images) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
        this.orderId = orderId;
        this.content = content;
        this.score = score;
        this.type = type;
        this.level = level;
        this.images = images;
    }

    public void requestDoComment() {
        try {
            // DoCommentPojo takes its arguments in a different order from this constructor:
            // content comes first, and images comes before level.
            DoCommentPojo pojo = new DoCommentPojo(content, orderId, score, type, images, level);
            // The activity and showDialog are handed to RetrofitUtil together for this request.
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showDialog);
            Call<String> call = RequestUtil.getInstance().requestService().doComment(retrofitUtil.requestBody(pojo));
            retrofitUtil.sendRequest(call, this);
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions in pojo, body or call creation end as 1007 with a null message.
            failed(null);
        }

    }

    @Override
    public void success(String result) {
        ResponseResult responseResult = new Gson().fromJson(result, ResponseResult.class);
        if (responseResult != null && responseResult.isSuccess()) {
            // Success carries no payload, so the handler gets only the code.
            HandlerUtil.sendMessage(handler, 1006);
        } else {
            String errMsg = null;
            // A reply code of 2 leaves errMsg null, and any other code forwards the server
            // message. An unparseable body also yields null.
            if (responseResult != null && responseResult.getCode() != 2) {
                errMsg = responseResult.getMessage();
            }
            failed(errMsg);
        }
    }

    @Override
    public void failed(String errMsg) {
        HandlerUtil.sendMessage(handler, 1007, errMsg);
    }
}
