/*
 * Fetches a list of strings with an empty BasePojo and posts it to a Handler. success copies the
 * returned array into an ArrayList and sends it as 1002. Every failure path sends 1003 with an
 * error text or null.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.SmkEntityJson;
import com.lanmemex.android.health.entity.pojo.BasePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

import java.util.ArrayList;
import java.util.List;

public class YearLibraryTask implements ResponseCallBack {

    private Handler handler = null;

    public YearLibraryTask(Handler handler) {
        this.handler = handler;
    }

    public void load() {
        try {
            RetrofitUtil httpUtil = new RetrofitUtil(null, false);
            httpUtil.sendRequest(RequestUtil.getInstance().requestService().yearLibrary(httpUtil.requestBody(new BasePojo())), this);
        } catch (Exception e) {
            e.printStackTrace();
            // Setup exceptions become failed(null), so the receiver gets 1003 instead of an
            // exception.
            failed(null);
        }
    }

    @Override
    public void success(String result) {
        SmkEntityJson json = new Gson().fromJson(result, SmkEntityJson.class);
        if (json != null && json.isSuccess()) {
            String[] data = json.getData();
            List<String> list = new ArrayList<>();
            // A null or empty array still counts as success and sends an empty list, so the
            // receiver never gets null with 1002.
            if (data != null && data.length > 0) {
                for (int i = 0; i < data.length; i++) {
                    list.add(data[i]);
                }
            }
            HandlerUtil.sendMessage(handler, 1002, list);
        } else {
            // Code 2 and a null parse both report a null error, while other codes report the
            // server message.
            failed(json == null ? null : (json.getCode() == 2 ? null : json.getMessage()));
        }
    }

    @Override
    public void failed(String error) {
        HandlerUtil.sendMessage(handler, 1003, error);
    }

}
