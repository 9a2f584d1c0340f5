/*
 * Logs in with the given LoginPojo and, on a valid reply, writes the account profile into AppPrefs
 * before telling the Handler the result. execute sends the request with this object as its
 * ResponseCallBack. success checks the parsed reply and either stores it or routes to failed,
 * which posts message 10010.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.BaseUserResponse;
import com.lanmemex.android.health.entity.UserInfoJson;
import com.lanmemex.android.health.entity.pojo.LoginPojo;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 登录
 */
public class LoginTask implements ResponseCallBack
{
    private Activity activity;

    private Handler handler;

    private LoginPojo loginPojo;

    public LoginTask(Activity activity, Handler handler, LoginPojo loginPojo)
    {
        this.activity = activity;
        this.handler = handler;
        this.loginPojo = loginPojo;
    }

    public void execute()
    {
        try
        {
            RetrofitUtil util = new RetrofitUtil(null,false);
            util.sendRequest(RequestUtil.getInstance().requestService().login(util.requestBody(loginPojo)), this);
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

        // A reply counts as a login only if it carries data with a non-zero uid and a non-empty IM
        // signature. Anything else becomes a failure with the server message, or null when nothing
        // parsed. Unlike the other tasks here, code 2 gets no special case.
        if (json == null || !json.isSuccess() || json.getData()==null||json.getData().getUid() == 0 ||TextUtils.isEmpty(json.getData().getUserIMSign()))
        {
            failed(json == null ? null : json.getMessage());
        }
        else
        {
            BaseUserResponse data = json.getData();

            AppPrefs.setUserId(data.getUid());
            // Username and password come from the submitted LoginPojo, not from the reply.
            AppPrefs.setUserName(loginPojo.getUserName());
            AppPrefs.setPassword(loginPojo.getPassword());
            AppPrefs.setUserSig(data.getUserIMSign());

            AppPrefs.setNickNameSecondary(TextUtils.isEmpty(data.getNickName()) ? data.getNickName() : data.getNickName());
            AppPrefs.setNickName(data.getNickName());
            AppPrefs.setAvatarUrl(data.getHeadPath());
            AppPrefs.setAge(data.getAge());
            // These reads assume the reply includes a user info object.
            AppPrefs.setHealthStatus(data.getUserInfo().getHealthStatus());
            AppPrefs.setSex(data.getSex());
            AppPrefs.setRealName(data.getReaName());
            AppPrefs.setHeight(data.getUserInfo().getHeight());
            AppPrefs.setWeight(data.getUserInfo().getWeight());
            AppPrefs.setBloodType(data.getUserInfo().getBloodType());
            AppPrefs.setUserToken(data.getUserToken());
            AppPrefs.setSuper(data.isSuperUser());
            AppPrefs.setTopicUser(data.isTopicUser());
            AppPrefs.setAuthentication(data.getRealCheck());

            // The Handler gets 10032 with a Boolean saying whether the user still has to complete
            // basic info.
            handlerMsg(10032, data.isNeedCompleteBasicInfo());
        }
    }

    @Override
    public void failed(String msg)
    {
        handlerMsg(10010, msg);
    }

    private void handlerMsg(int msgId, Object obj)
    {
        HandlerUtil.sendMessage(handler, msgId, obj);
    }

}
