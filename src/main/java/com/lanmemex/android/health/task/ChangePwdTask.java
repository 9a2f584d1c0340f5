/*
 * Changes the logged-in user's password and keeps the stored copy in step with the server. send
 * reads the user id and the current password from AppPrefs and posts them with the new password in
 * a ChangePwdPojo. success saves the new password to AppPrefs and then sends the empty message
 * 10024. Every failure sends 10025 with a message that may be null.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.pojo.ChangePwdPojo;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 修改密码
 *
 */
public class ChangePwdTask implements ResponseCallBack {
    private Activity activity;
    private boolean showLoading;
    private Handler handler;
    private String newPassword;

    public ChangePwdTask(Activity activity, boolean showLoading, Handler handler, String newPassword) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.handler = handler;
        this.newPassword = newPassword;
    }

    public void send() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showLoading);
            // The old password is read from AppPrefs at send time, so the stored value must still
            // be the current one. It is replaced only after the server confirms the change.
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService()
                    .changePwd(retrofitUtil.requestBody(new ChangePwdPojo(AppPrefs.getUserId(),
                            AppPrefs.getPassword(), newPassword))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String result) {
        ResponseResult json = new Gson().fromJson(result, ResponseResult.class);
        if (json != null && json.isSuccess()) {
            // Saving before notifying means a handler that reads AppPrefs on 10024 already sees
            // the new password, and a failed change leaves the old one in place.
            AppPrefs.setPassword(newPassword);
            HandlerUtil.sendEmptyMessage(handler, 10024);
        } else
            failed(json == null ? null : json.getCode() == 2 ? null : json.getMessage());
    }

    @Override
    public void failed(String message) {
        HandlerUtil.sendMessage(handler, 10025, message);
    }
}
