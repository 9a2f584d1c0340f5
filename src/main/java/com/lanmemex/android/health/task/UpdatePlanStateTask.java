/*
 * Sends a new state for one plan to the server and reports the outcome to a Handler with codes
 * 1006 and 1007, the same pair AddPhysicalTask uses, so a handler serving both cannot tell them
 * apart by code alone. execute packs planId and state into an UpdatePlanPojo and sends it with
 * this object as callback, and success parses the reply as a ResponseResult.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.pojo.UpdatePlanPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 更新计划状态
 */

public class UpdatePlanStateTask implements ResponseCallBack {

    private Handler handler;
    private String planId;
    private String state;
    private Activity activity;
    private boolean showDialog;

    /**
     * The constructor takes state before planId, while UpdatePlanPojo receives planId first, so
     * the argument order differs between the two calls.
     */
    public UpdatePlanStateTask(Activity activity, boolean showDialog, Handler handler, String state, String planId) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
        this.planId = planId;
        this.state = state;
    }

    public void execute() {
        try {
            RetrofitUtil util = new RetrofitUtil(activity, showDialog);

            UpdatePlanPojo updatePlanPojo = new UpdatePlanPojo(planId, state);

            util.sendRequest(RequestUtil.getInstance().requestService()
                    .updatePlanState(util.requestBody(updatePlanPojo)), this);

        } catch (Exception e) {
            e.printStackTrace();
            // An exception while building or sending the request is reported the same way as a
            // rejected reply, with a null message.
            failed(null);
        }
    }

    @Override
    public void success(String info) {
        ResponseResult responseResult;
        Gson gson = new Gson();

        responseResult = gson.fromJson(info, ResponseResult.class);

        if (responseResult != null && responseResult.isSuccess()) {
            HandlerUtil.sendEmptyMessage(handler, 1006);
        } else {
            failed(responseResult == null ? null : responseResult.getCode() == 2 ? null : responseResult.getMessage());
        }
    }

    @Override
    public void failed(String msg) {
        HandlerUtil.sendMessage(handler, 1007, msg);
    }
}
