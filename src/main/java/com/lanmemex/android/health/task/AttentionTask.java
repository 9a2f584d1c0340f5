/*
 * Follows or unfollows a doctor and reports the outcome both as a toast and to a Handler.
 * attentionType decides the direction in every method, so both the toast text and the message
 * codes switch on it: 10035 and 10036 for type 1, and 10037 and 10038 otherwise. send posts an
 * AttentionPojo with the doctor id and type. success shows the success toast and sends the doctor
 * id. failed shows a failure toast and sends an empty message.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.pojo.AttentionPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.ToastUtil;

/**
 * 添加关注,取消关注
 *
 */
public class AttentionTask implements ResponseCallBack {
    private Activity activity;
    private boolean showLoading;
    private Handler handler;
    private int doctorId;
    private int attentionType;

    public AttentionTask(Activity activity, boolean showLoading, Handler handler, int doctorId, int attentionType) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.handler = handler;
        this.doctorId = doctorId;
        this.attentionType = attentionType;
    }

    public void send() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showLoading);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().attentionDoctor(retrofitUtil
                    .requestBody(new AttentionPojo(doctorId, attentionType))), this);
        } catch (Exception e) {
            e.printStackTrace();
            // The failure path also shows a toast built with activity.getString, so the activity
            // passed in must not be null even when the request fails early.
            failed(null);
        }
    }

    @Override
    public void success(String result) {
        ResponseResult json = new Gson().fromJson(result, ResponseResult.class);
        if (json != null && json.isSuccess()) {
            // 类型1为添加关注，其余为取消关注
            if (attentionType == 1) {
                ToastUtil.showToast(activity.getString(R.string.str_add_attention_s));
            } else {
                ToastUtil.showToast(activity.getString(R.string.str_remove_attention_s));
            }

            // The doctor id is boxed as the message object: with type 1 and id 7, the Handler gets
            // what 10035 and obj 7; with type 0 it gets 10037.
            HandlerUtil.sendMessage(handler, attentionType == 1 ? 10035 : 10037, Integer.valueOf(doctorId));
        } else
            failed(json == null ? null : json.getCode() == 2 ? null : json.getMessage());
    }

    @Override
    public void failed(String message) {
        if (attentionType == 1) {
            // An empty or null message falls back to the local string resource, so code 2 replies
            // and request exceptions show the generic failure text.
            ToastUtil.showToast(TextUtils.isEmpty(message) ? activity.getString(R.string.str_add_attention_f) : message);
        } else {
            ToastUtil.showToast(TextUtils.isEmpty(message) ? activity.getString(R.string.str_remove_attention_f) : message);
        }
        HandlerUtil.sendEmptyMessage(handler, attentionType == 1 ? 10036 : 10038);
    }
}
