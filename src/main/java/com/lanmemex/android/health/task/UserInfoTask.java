/*
 * Fetches the current user's profile, copies it into AppPrefs and then triggers follow-up
 * refreshes before handing the full response to the Handler. execute sends an empty BasePojo with
 * this object as its ResponseCallBack, and the result is posted as 1002 or 1003.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.BaseUserResponse;
import com.lanmemex.android.health.entity.UserInfoJson;
import com.lanmemex.android.health.entity.pojo.BasePojo;
import com.lanmemex.android.health.metrics.StepUtil;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.ImageLoaderUtil;

/**
 * 获取用户信息
 */
public class UserInfoTask implements ResponseCallBack
{

    private Activity activity;

    private Handler handler;

    public UserInfoTask(Activity activity, Handler handler)
    {
        this.activity = activity;
        this.handler = handler;
    }

    public void execute()
    {
        try
        {
            RetrofitUtil util = new RetrofitUtil(null,false);

            util.sendRequest(RequestUtil.getInstance().requestService().userInfo(util.requestBody(new BasePojo())), this);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String result)
    {
        UserInfoJson json = new Gson().fromJson(result, UserInfoJson.class);

        if (json == null || !json.isSuccess())
        {
            // Code 2 yields a null message; any other failure passes the server message through.
            failed(json == null ? null : json.getCode() == 2 ? null : json.getMessage());
        }
        else
        {
            // Unlike login, no field of data is checked here, so data and its user info object
            // must both be present.
            BaseUserResponse response = json.getData();

            // Only profile fields are refreshed; user id, user name, password, token and IM
            // signature keep the values stored at login.
            AppPrefs.setNickNameSecondary(TextUtils.isEmpty(response.getNickName()) ? response.getNickName() : response.getNickName());
            AppPrefs.setNickName(response.getNickName());
            AppPrefs.setAvatarUrl(response.getHeadPath());
            AppPrefs.setAge(response.getAge());
            AppPrefs.setHealthStatus(response.getUserInfo().getHealthStatus());
            AppPrefs.setSex(response.getSex());
            AppPrefs.setHeight(response.getUserInfo().getHeight());
            AppPrefs.setWeight(response.getUserInfo().getWeight());
            AppPrefs.setBloodType(response.getUserInfo().getBloodType());
            // The complete basic info flag is stored here, which login does not set.
            AppPrefs.setCompleteBasicInfo(response.isCompleteBasicInfo());
            AppPrefs.setSuper(response.isSuperUser());
            AppPrefs.setAuthentication(response.getRealCheck());

            // These calls run after all preferences are written and use the application context,
            // not the Activity.
            ImageLoaderUtil.updateLoginState(activity.getApplicationContext());
            StepUtil.syncSteps(activity.getApplicationContext());
            ImageLoaderUtil.refreshHealthData(activity.getApplicationContext());

            ImageLoaderUtil.refresh(activity.getApplicationContext());

            // The Handler receives the whole BaseUserResponse, not just the stored fields.
            handlerMsg(1002, response);
        }
    }

    @Override
    public void failed(String msg)
    {
        handlerMsg(1003, msg);
    }

    private void handlerMsg(int msgId, Object obj)
    {
        HandlerUtil.sendMessage(handler, msgId, obj);
    }

}
