/*
 * Reports the item described by a JkglCurrentEntity as finished to the server and notifies a
 * Handler. request() builds a SetJkglFinishPojo from the entity's fields plus today's date and
 * sends it. Success posts 1006 with no payload. Any failure posts 1007 with a message.
 * SetMyDoctorRequest posts these same two codes.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.JkglCurrentEntity;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.pojo.SetJkglFinishPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.DateUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class SetJkglFinishRequest implements ResponseCallBack {
    private Activity activity;
    private boolean showLoading;
    private Handler handler;
    private JkglCurrentEntity current;

    public SetJkglFinishRequest(Activity activity, boolean showLoading,
                                Handler handler, JkglCurrentEntity current) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.handler = handler;
        this.current = current;
    }

    public void request() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showLoading);
            // current must be non-null: a null entity throws inside this try and becomes
            // failed(null).
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().setJkglFinish(
                    retrofitUtil.requestBody(new SetJkglFinishPojo(current.getCategory_code(),
                            current.getBegin_time(), current.getEnd_time(), DateUtil.getCurrentDate(),
                            current.getOp_begin_time(), current.getOp_end_time(), current.getTime()))), this);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building or sending sends 1007 with null text.
            failed(null);
        }
    }

    @Override
    public void success(String json) {
        ResponseResult result = new Gson().fromJson(json, ResponseResult.class);
        if (result != null && result.isSuccess()) {
            HandlerUtil.sendMessage(handler, 1006);
        } else {
            // A null parse and code 2 give a null message. Other codes pass the server's message
            // through.
            failed(result == null ? null : result.getCode() == 2 ? null : result.getMessage());
        }
    }

    @Override
    public void failed(String json) {
        HandlerUtil.sendMessage(handler, 1007, json);
    }
}
