/*
 * Sends a reset request with a bare BasePojo body and reports the result through the handler. A
 * successful parsed reply gives 10156 with no payload, and anything else gives 10157 with an
 * optional error text. The caller chooses through showDialog whether the activity shows a dialog
 * for the call.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.pojo.BasePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

import retrofit2.Call;

/**
 * 重置健康计划
 */
public class ResetJkjhTask implements ResponseCallBack {

    private Activity activity;
    private boolean showDialog;
    private Handler handler;

    public ResetJkjhTask(Activity activity, boolean showDialog, Handler handler) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
    }

    public void requestResetJkjh() {
        try {
            // The activity and showDialog go to RetrofitUtil, which handles any dialog for this
            // request.
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showDialog);
            // No fields beyond what BasePojo itself carries are set on the body.
            Call<String> call = RequestUtil.getInstance().requestService().resetJkjh(retrofitUtil.requestBody(new BasePojo()));
            retrofitUtil.sendRequest(call, this);
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions while preparing or sending are reported as 10157 with a null message.
            failed(null);
        }

    }

    @Override
    public void success(String result) {
        ResponseResult responseResult = new Gson().fromJson(result, ResponseResult.class);
        if (responseResult != null && responseResult.isSuccess()) {
            // Success sends only the code, so receivers must not read a message object.
            HandlerUtil.sendMessage(handler, 10156);
        } else {
            String errMsg = null;
            // A reply code of 2 suppresses the server message, and other failing codes forward it.
            if (responseResult != null && responseResult.getCode() != 2) {
                errMsg = responseResult.getMessage();
            }
            failed(errMsg);
        }
    }

    @Override
    public void failed(String errMsg) {
        HandlerUtil.sendMessage(handler, 10157, errMsg);
    }
}
