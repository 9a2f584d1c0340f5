/*
 * Fetches the checkup body parts for the user's sex and posts the BodyJson list as 1002, or a
 * failure as 1003. The sex is read from AppPrefs at execute time. The Activity is used only to
 * read a fallback string resource.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.BodyJson;
import com.lanmemex.android.health.entity.pojo.SexPojo;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 通过性别获取体检身体部位
 *
 */
public class TjBodyTask implements ResponseCallBack {

    /**
     * activity is not given to RetrofitUtil, which receives null. It serves only the getString
     * fallback in execute.
     */
    private Activity activity;
    private Handler handler;

    public TjBodyTask(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void execute() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            // When AppPrefs.getSex() is empty or null, TextUtils.isEmpty makes the request send
            // the R.string.str_male text; otherwise the stored value is sent unchanged.
            retrofitUtil.sendRequest(RequestUtil.getInstance()
                    .requestService().tjBody(retrofitUtil.requestBody(new SexPojo(TextUtils.isEmpty(AppPrefs.getSex()) ? activity.getString(R.string.str_male) : AppPrefs.getSex()))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String json) {
        BodyJson result = new Gson().fromJson(json, BodyJson.class);
        // An empty list is treated as a failure, so a 1002 message always carries at least one
        // element.
        if (result != null && result.isSuccess() && result.getData() != null && result.getData().size() != 0) {
            HandlerUtil.sendMessage(handler, 1002, result.getData());
        } else {
            // Every failure in this class passes null, so the server's message never reaches the
            // Handler.
            failed(null);
        }
    }

    @Override
    public void failed(String errorMessage) {
        HandlerUtil.sendMessage(handler, 1003, errorMessage);
    }

}
