/*
 * Likes or unlikes one dynamic post and reports which list position changed. execute turns the
 * liked flag into the state sent to the server. success posts 10074 with the position so the
 * receiver knows which item it concerns, and failures post 10075. ZanTopicTask uses the same two
 * codes.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.ZanDongTaiPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 点赞动态
 */

public class ZanDongTaiTask implements ResponseCallBack {

    private Activity activity;
    private Handler handler;
    private String dynamicId;
    /**
     * Set only in execute, derived from liked.
     */
    private int zanState;
    private int position;
    private boolean liked;
    private boolean showDialog;

    public ZanDongTaiTask(Activity activity, boolean showDialog, Handler handler, String dynamicId, int position, boolean liked) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
        this.dynamicId = dynamicId;
        this.position = position;
        this.liked = liked;
    }

    public void execute() {
        try {
            RetrofitUtil util = new RetrofitUtil(activity, false);

            // Liked true sends state 0 and liked false sends state 1. The position is never sent
            // and returns only in the success message.
            if (liked) {
                zanState = 0;
            } else {
                zanState = 1;
            }

            util.sendRequest(RequestUtil.getInstance().requestService()
                    .dtZan(util.requestBody(new ZanDongTaiPojo(dynamicId, zanState))), this);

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
            // The int position is boxed into the message object.
            HandlerUtil.sendMessage(handler, 10074, position);
        } else {
            failed(responseResult == null ? null : responseResult.getCode() == 2 ? null : responseResult.getMessage());
        }
    }

    @Override
    public void failed(String msg) {
        HandlerUtil.sendMessage(handler, 10075, msg);
    }
}
