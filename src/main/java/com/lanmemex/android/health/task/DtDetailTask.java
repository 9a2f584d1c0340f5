/*
 * Requests one item by its string id and posts it to the handler as 10112. It counts as found only
 * when the parsed result is non-null, is a success and has data. Every other case posts 10113.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.DongTaiPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载动态详细信息
 */
public class DtDetailTask implements ResponseCallBack {

    private String dtId;
    private Handler handler;

    public DtDetailTask(String dtId, Handler handler) {
        this.dtId = dtId;
        this.handler = handler;
    }

    public void loadDtDetail() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().getDtDetailById(retrofitUtil.requestBody(new DongTaiPojo(dtId))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String response) {
        DongTaiResult dongTaiResult = new Gson().fromJson(response, DongTaiResult.class);
        if (dongTaiResult != null && dongTaiResult.isSuccess() && dongTaiResult.getData() != null) {
            // The single item is wrapped in a one-element raw List, so the message carries a list
            // instead of the bare object.
            List dongTaiList = new ArrayList<>();
            dongTaiList.add(dongTaiResult.getData());
            HandlerUtil.sendMessage(handler, 10112, dongTaiList);
        } else {
            // A success with null data also lands here. It forwards the server message unless the
            // code is 2; a null parse gives null.
            failed(dongTaiResult == null ? null : (dongTaiResult.getCode() == 2 ? null : dongTaiResult.getMessage()));
        }
    }

    @Override
    public void failed(String message) {
        HandlerUtil.sendMessage(handler, 10113, message);
    }
}
