/*
 * Loads one page of ten items, optionally filtered by keyword, and posts the data to the handler.
 * The refresh flag picks both the page sent and the message codes: 1004 and 1005 when true, 1002
 * and 1003 when false.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.DtAllJson;
import com.lanmemex.android.health.entity.DtBasePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class DtListTask implements ResponseCallBack {

    private Handler handler;
    private int page;
    private boolean refresh;
    private String keyword;

    public DtListTask(Handler handler, int page, boolean refresh, String keyword) {
        this.handler = handler;
        this.page = page;
        this.refresh = refresh;
        this.keyword = keyword;
    }

    public void loadDtList() {
        // With refresh false the stored page is reset, so new DtListTask(h, 3, false, k) requests
        // page 0, while refresh true requests page 3. The reset also persists for later calls on
        // this instance.
        if (!refresh)
            page = 0;
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().getDtList(retrofitUtil.requestBody(new DtBasePojo(page, 10, keyword))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String response) {
        DtAllJson json = new Gson().fromJson(response, DtAllJson.class);
        if (json != null && json.isSuccess()) {
            HandlerUtil.sendMessage(handler, refresh ? 1004 : 1002, json.getData());
        } else {
            // A null parse or code 2 gives a null message; any other failure forwards the server's
            // message.
            failed(json == null ? null : (json.getCode() == 2 ? null : json.getMessage()));
        }
    }

    @Override
    public void failed(String message) {
        HandlerUtil.sendMessage(handler, refresh ? 1005 : 1003, message);
    }
}
