/*
 * Pages through sleep measurement records ten at a time with an XinlvListPojo of page and size,
 * parsing replies as ShuiMianListEntityJson. refresh decides both the page and the handler codes.
 * When true it keeps the given page and uses 1004 and 1005; when false it fetches page 0 and uses
 * 1002 and 1003.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ShuiMianListEntityJson;
import com.lanmemex.android.health.entity.pojo.XinlvListPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 睡眠测量记录--列表
 */
public class SleepListTask implements ResponseCallBack {

    private Handler handler;
    private int page;
    private boolean refresh;

    public SleepListTask(Handler handler, int page, boolean refresh) {
        this.handler = handler;
        this.page = page;
        this.refresh = refresh;
    }

    public void load() {
        try {

            // A task built with page 4 and refresh false still asks for page 0.
            if (!refresh) {
                page = 0;
            }
            // true is passed as the second RetrofitUtil argument, where DongTaiPublishTask passes
            // its showLoading flag and the other list tasks here pass false.
            RetrofitUtil util = new RetrofitUtil(null, true);
            util.sendRequest(RequestUtil.getInstance().requestService()
                            .getSleepList(util.requestBody(new XinlvListPojo(page, 10))),
                    this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String response) {
        ShuiMianListEntityJson json = new Gson().fromJson(response, ShuiMianListEntityJson.class);
        if (json != null && json.isSuccess()) {
            HandlerUtil.sendMessage(handler, refresh ? 1004 : 1002, json.getData());
        } else {
            failed(json == null ? null : (json.getCode() == 2 ? null : json.getMessage()));
        }
    }

    @Override
    public void failed(String content) {
        HandlerUtil.sendMessage(handler, refresh ? 1005 : 1003, content);
    }

}
