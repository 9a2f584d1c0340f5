/*
 * Fetches user-center data for the stored user and a given type, and posts it to a Handler as 1002
 * with the parsed data or 1003 with an error. load reads the user id, builds a UserCenterPojo and
 * sends it through RetrofitUtil with this task as the callback.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.UserCenterJson;
import com.lanmemex.android.health.entity.pojo.UserCenterPojo;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class UserCenterTask implements ResponseCallBack {

    private Handler handler = null;
    private int userId;
    private int type;

    public UserCenterTask(Handler handler, int type) {
        this.handler = handler;
        this.type = type;
    }

    public void load() {
        try {
            // The id is read from AppPrefs on each load, not in the constructor, so it reflects
            // the stored user at the time of the call.
            userId = AppPrefs.getUserId();
            RetrofitUtil httpUtil = new RetrofitUtil(null, false);
            httpUtil.sendRequest(RequestUtil.getInstance().requestService().userCenter(httpUtil.requestBody(new UserCenterPojo(userId, type))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String result) {
        UserCenterJson json = new Gson().fromJson(result, UserCenterJson.class);
        if (json != null && json.isSuccess()) {
            HandlerUtil.sendMessage(handler, 1002, json.getData());
        } else {
            // Code 2 yields a null error, just like a null parse.
            failed(json == null ? null : (json.getCode() == 2 ? null : json.getMessage()));
        }
    }

    @Override
    public void failed(String error) {
        HandlerUtil.sendMessage(handler, 1003, error);
    }

}
