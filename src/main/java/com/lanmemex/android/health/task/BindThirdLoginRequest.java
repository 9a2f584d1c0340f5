/*
 * Binds a third-party login, described by a NewThirdLoginPojo, through the server's bind endpoint
 * and reports the result to a Handler. request() always asks RetrofitUtil for a loading indicator
 * and passes this object as the callback. Success posts 10194 carrying the login type. Every
 * failure posts 10195 with a message, including an exception while sending.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.pojo.NewThirdLoginPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class BindThirdLoginRequest implements ResponseCallBack {
    private Activity activity;
    private Handler handler;
    private NewThirdLoginPojo loginInfo;
    private int type;

    public BindThirdLoginRequest(Activity activity, Handler handler, NewThirdLoginPojo loginInfo) {
        this.activity = activity;
        this.handler = handler;
        this.loginInfo = loginInfo;
        // The type is read here, so loginInfo must be non-null when the object is built. Keeping
        // the type lets success report which login kind was bound.
        this.type = loginInfo.getType();
    }

    public void request() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, true);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().bind(
                    retrofitUtil.requestBody(loginInfo)), this);
        } catch (Exception e) {
            e.printStackTrace();
            // This path sends a null message, unlike reply failures in success, which always carry
            // text.
            failed(null);
        }
    }

    @Override
    public void success(String json) {
        ResponseResult result = new Gson().fromJson(json, ResponseResult.class);
        if (result != null && result.isSuccess()) {
            HandlerUtil.sendMessage(handler, 10194, type);
        } else {
            // Only code 3 forwards the server's message. A null parse or any other code, such as 2
            // or 4, sends the fixed bind-failed text instead.
            failed(result == null ? "绑定失败" : result.getCode() == 3 ? result.getMessage() : "绑定失败");
        }
    }

    @Override
    public void failed(String json) {
        HandlerUtil.sendMessage(handler, 10195, json);
    }
}
