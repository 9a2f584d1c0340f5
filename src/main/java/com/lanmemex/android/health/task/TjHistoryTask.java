/*
 * Fetches history entries matching a keyword and posts them to a Handler. The refresh flag picks
 * the codes: 10047/10048 when it is set and 10045/10046 when it is clear. load sends a SearchPojo
 * built from keyword through RetrofitUtil with this task as the callback.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.TjHistoryJson;
import com.lanmemex.android.health.entity.pojo.SearchPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class TjHistoryTask implements ResponseCallBack {

    private Handler handler = null;
    private boolean refresh;
    private int page;
    private String keyword;

    public TjHistoryTask(Handler handler, int page, boolean refresh, String keyword) {
        this.handler = handler;
        this.page = page;
        this.refresh = refresh;
        this.keyword = keyword;
    }

    public void load() {
        try {
            if (!refresh) {
                page = 0;
            }
            RetrofitUtil httpUtil = new RetrofitUtil(null, false);
            httpUtil.sendRequest(RequestUtil.getInstance().requestService().getTjList(httpUtil.requestBody(new SearchPojo(keyword))), this);
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions during request setup are reported through failed(null), so the caller
            // still receives a failure code.
            failed(null);
        }
    }

    @Override
    public void success(String result) {
        TjHistoryJson json = new Gson().fromJson(result, TjHistoryJson.class);
        if (json != null && json.isSuccess()) {
            HandlerUtil.sendMessage(handler, refresh ? 10047 : 10045, json.getData());
        } else {
            // When the reply is unsuccessful, code 2 or a null parse result gives a null error and
            // any other code gives the server message. Either one is sent as 10048 or 10046,
            // depending on refresh.
            failed(json == null ? null : (json.getCode() == 2 ? null : json.getMessage()));
        }
    }

    @Override
    public void failed(String error) {
        HandlerUtil.sendMessage(handler, refresh ? 10048 : 10046, error);
    }

}
