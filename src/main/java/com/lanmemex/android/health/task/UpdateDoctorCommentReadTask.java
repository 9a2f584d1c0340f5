/*
 * Tells the server that an order's doctor comment has been read and reports the result to a
 * Handler. execute builds an UpdateOrderPojo from the order id and registers this object as the
 * callback. success parses a ResponseResult and posts 10420 when it reports success. Every other
 * outcome, including an exception while building the request, goes through failed and posts 10421.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.pojo.UpdateOrderPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 更新订单为已读
 */

public class UpdateDoctorCommentReadTask implements ResponseCallBack {

    private String orderId;
    private Handler handler;

    public UpdateDoctorCommentReadTask(Handler handler, String orderId) {
        this.handler = handler;
        this.orderId = orderId;
    }

    public void execute() {
        try {
            // Built with no activity and the flag false, since this task is never given an
            // Activity.
            RetrofitUtil util = new RetrofitUtil(null, false);

            UpdateOrderPojo pojo = new UpdateOrderPojo(orderId);

            util.sendRequest(RequestUtil.getInstance().requestService().
                    updateDoctorCommentRead(util.requestBody(pojo)), this);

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
            HandlerUtil.sendEmptyMessage(handler, 10420);
        } else {
            failed(responseResult == null ? null : responseResult.getCode() == 2 ? null : responseResult.getMessage());
        }
    }

    @Override
    public void failed(String msg) {
        HandlerUtil.sendMessage(handler, 10421, msg);
    }
}
