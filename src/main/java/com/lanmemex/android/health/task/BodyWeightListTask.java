/*
 * Loads one page of ten weight records and reports it to a Handler. The refresh flag chooses both
 * the page that is sent and the message codes: 1004/1005 when it is set and 1002/1003 when it is
 * clear, so a receiver can tell the two kinds of load apart.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.XinlvListEntityJson;
import com.lanmemex.android.health.entity.pojo.XinlvListPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class BodyWeightListTask implements ResponseCallBack {
    private Handler handler = null;
    private boolean refresh;
    private int page;

    public BodyWeightListTask(Handler handler, int page, boolean refresh) {
        this.handler = handler;
        this.page = page;
        this.refresh = refresh;
    }

    public void load() {
        try {
            // When refresh is false the stored page is overwritten with 0, so a task built with
            // page 3 and refresh false requests page 0.
            if (!refresh) {
                page = 0;
            }
            RetrofitUtil httpUtil = new RetrofitUtil(null, true);
            httpUtil.sendRequest(RequestUtil.getInstance().requestService().getTiZhongList(httpUtil.requestBody(new XinlvListPojo(page, 10))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String result) {
        XinlvListEntityJson json = new Gson().fromJson(result, XinlvListEntityJson.class);
        if (json != null && json.isSuccess()) {
            HandlerUtil.sendMessage(handler, refresh ? 1004 : 1002, json.getData());
        } else {
            // A null parse result or a reply with code 2 reports a null error, and any other
            // unsuccessful reply passes its message on.
            failed(json == null ? null : (json.getCode() == 2 ? null : json.getMessage()));
        }
    }

    @Override
    public void failed(String error) {
        HandlerUtil.sendMessage(handler, refresh ? 1005 : 1003, error);
    }
}
