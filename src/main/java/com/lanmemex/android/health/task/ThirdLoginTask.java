/*
 * Sends a third-party login request built from the caller's ThirdLoginPojo, with progress shown,
 * and handles the returned user record. A successful reply with uid 0 posts message 10182 and
 * stores nothing. Any other uid stores the user's id, signature, token and profile fields in
 * AppPrefs and then posts 10032 with whether basic info still needs completing. Every failure,
 * including a reply without data, posts 10010 with the server message or null.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.BaseUserResponse;
import com.lanmemex.android.health.entity.UserInfoJson;
import com.lanmemex.android.health.entity.pojo.ThirdLoginPojo;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class ThirdLoginTask implements ResponseCallBack {
    private Activity activity;
    private Handler handler;
    private ThirdLoginPojo loginPojo;

    public ThirdLoginTask(Activity activity, Handler handler, ThirdLoginPojo loginPojo) {
        this.activity = activity;
        this.handler = handler;
        this.loginPojo = loginPojo;
    }

    public void request() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, true);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService()
                    .thirdLogin(retrofitUtil.requestBody(loginPojo)), this);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while sending is logged and reported as a login failure with no text.
            failed(null);
        }
    }

    @Override
    public void success(String response) {
        UserInfoJson jsonObject = new Gson().fromJson(response, UserInfoJson.class);
        // A success flag without a data object still counts as a failure.
        boolean success = jsonObject != null && jsonObject.isSuccess() && jsonObject.getData() != null;
        if (success) {
            // uid 为0 需要完善基础信息
            if (jsonObject.getData().getUid() == 0) {
                HandlerUtil.sendMessage(handler, 10182);
            } else {
                // 登录成功
                BaseUserResponse userResponse = jsonObject.getData();
                // Every preference is written before message 10032 is posted, so a handler
                // reacting to it can read the new values from AppPrefs.
                AppPrefs.setUserId(userResponse.getUid());
                AppPrefs.setUserSig(userResponse.getUserIMSign());
                String userName = TextUtils.isEmpty(userResponse.getNickName()) ?
                        userResponse.getNickName() : userResponse.getNickName();
                AppPrefs.setNickName(userName);
                // The same nickname is stored under both the primary and the secondary key.
                AppPrefs.setNickNameSecondary(userResponse.getNickName());
                AppPrefs.setAvatarUrl(userResponse.getHeadPath());
                AppPrefs.setBirthday(userResponse.getAge());
                AppPrefs.setHealthStatus(userResponse.getUserInfo().getHealthStatus());
                AppPrefs.setSex(userResponse.getSex());
                AppPrefs.setRealName(userResponse.getReaName());
                AppPrefs.setHeight(userResponse.getUserInfo().getHeight());
                AppPrefs.setWeight(userResponse.getUserInfo().getWeight());
                AppPrefs.setBloodType(userResponse.getUserInfo().getBloodType());
                // The user token is stored together with the profile fields.
                AppPrefs.setUserToken(userResponse.getUserToken());
                HandlerUtil.sendMessage(handler, 10032, userResponse.isNeedCompleteBasicInfo());
            }
        } else {
            // Unlike the other tasks, no response code is checked here; the server message is
            // forwarded as it is.
            failed(jsonObject == null ? null : jsonObject.getMessage());
        }
    }

    @Override
    public void failed(String error) {
        HandlerUtil.sendMessage(handler, 10010, error);
    }
}
