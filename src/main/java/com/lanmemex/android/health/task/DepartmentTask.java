/*
 * Requests the departments that match the user's stored sex and posts the parsed data to the
 * handler as 1002, or 1003 with an optional message on failure. The activity is used only to read
 * a string resource; the request carries no activity and shows no progress.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.DepartmentJson;
import com.lanmemex.android.health.entity.pojo.SexPojo;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 加载检测科室，根据用户性别
 */
public class DepartmentTask implements ResponseCallBack {

    private Activity activity;
    private Handler handler;

    public DepartmentTask(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void loadDepartment() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            // When AppPrefs holds no sex, the str_male string resource is sent instead, so the
            // request always carries a value. An exception here goes to failed(null).
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().tjDepartment(retrofitUtil.requestBody(new SexPojo(TextUtils.isEmpty(AppPrefs.getSex()) ? activity.getString(R.string.str_male) : AppPrefs.getSex()))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String response) {
        DepartmentJson json = new Gson().fromJson(response, DepartmentJson.class);
        if (json != null && json.isSuccess()) {
            HandlerUtil.sendMessage(handler, 1002, json.getData());
        } else {
            // A null parse or code 2 gives a null message; any other failure forwards the server's
            // message.
            failed(json == null ? null : (json.getCode() == 2 ? null : json.getMessage()));
        }
    }

    @Override
    public void failed(String message) {
        HandlerUtil.sendMessage(handler, 1003, message);
    }
}
