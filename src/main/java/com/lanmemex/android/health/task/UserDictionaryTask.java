/*
 * Fetches dictionary data for one code and posts it to a Handler. load wraps code in a GetWzrPojo
 * and sends it through RetrofitUtil with this task as the callback. success and failed then report
 * 1002 with the parsed data or 1003 with an error text.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.MyWzrDictionaryJson;
import com.lanmemex.android.health.entity.pojo.GetWzrPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class UserDictionaryTask implements ResponseCallBack {

    private Handler handler = null;
    private String code;

    public UserDictionaryTask(Handler handler, String code) {
        this.handler = handler;
        this.code = code;
    }

    public void load() {
        try {
            RetrofitUtil httpUtil = new RetrofitUtil(null, false);
            httpUtil.sendRequest(RequestUtil.getInstance().requestService().getUserDictionary(httpUtil.requestBody(new GetWzrPojo(code))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String result) {
        MyWzrDictionaryJson json = new Gson().fromJson(result, MyWzrDictionaryJson.class);
        if (json != null && json.isSuccess()) {
            HandlerUtil.sendMessage(handler, 1002, json.getData());
        } else {
            // An unsuccessful reply passes its message, except for code 2 or a null parse, which
            // pass null, so a receiver must handle a null error string.
            failed(json == null ? null : (json.getCode() == 2 ? null : json.getMessage()));
        }
    }

    @Override
    public void failed(String error) {
        HandlerUtil.sendMessage(handler, 1003, error);
    }

}
