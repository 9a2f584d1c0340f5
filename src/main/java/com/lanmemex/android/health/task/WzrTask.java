/*
 * Adds a Wzr entry together with a list of WzrOtherEntity items in a single request and reports
 * the outcome through a Handler as what 1006 or 1007. submit() copies the name, sex and age from
 * the member, converts its default flag to a string, and sends them with the list in a WzrPojo,
 * using this object as the callback. success() parses a ResponseResult and falls back to failed()
 * when it is missing or unsuccessful.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.Wzr;
import com.lanmemex.android.health.entity.WzrOtherEntity;
import com.lanmemex.android.health.entity.pojo.WzrPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

import java.util.List;

/**
 * 添加 Wzr 信息
 */
public class WzrTask implements ResponseCallBack {

    private Activity activity;
    private boolean showLoading;
    private Handler handler;
    private Wzr member;
    private List<WzrOtherEntity> otherMembers;

    public WzrTask(Activity activity, boolean showLoading, Handler handler, Wzr member, List<WzrOtherEntity> otherMembers) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.handler = handler;
        this.member = member;
        this.otherMembers = otherMembers;
    }

    public void submit() {

        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showLoading);
            retrofitUtil.sendRequest(RequestUtil.getInstance()
                    .requestService()
                    .addWzr(retrofitUtil.requestBody(new WzrPojo(member.getName(), member.getSex(),
                            member.getAge(), String.valueOf(member.getIsDefault()), otherMembers))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }

    }

    @Override
    public void success(String json) {

        ResponseResult result = new Gson().fromJson(json, ResponseResult.class);

        if (result != null && result.isSuccess()) {//成功
            HandlerUtil.sendMessage(handler, 1006);
        } else {
            failed(result == null ? null : result.getCode() == 2 ? null : result.getMessage());
        }

    }

    @Override
    public void failed(String msg) {

        HandlerUtil.sendMessage(handler, 1007, msg);
    }
}
