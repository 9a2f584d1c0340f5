/*
 * Loads a page of up to 10 DongTai items from the followed-dynamics endpoint and posts them to a
 * Handler. When refresh is false, the page is reset to 0 and the codes are 10160 for success and
 * 10161 for failure. When refresh is true, the caller's page is kept and the codes are 10162 and
 * 10163.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.DongTai;
import com.lanmemex.android.health.entity.DongTaiJson;
import com.lanmemex.android.health.entity.pojo.PagePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

import java.util.ArrayList;
import java.util.List;

public class MyFollowsDynamicTask implements ResponseCallBack {
    private Handler handler;
    private int page;
    /**
     * Set once at construction and read by load() and both callbacks, so one instance always
     * reports under the same pair of codes.
     */
    private boolean refresh;

    public MyFollowsDynamicTask(Handler handler, int page, boolean refresh) {
        this.handler = handler;
        this.page = page;
        this.refresh = refresh;
    }

    public void load() {
        if (!refresh) {
            // The reset happens before the request, so the page passed in only counts when refresh
            // is true.
            page = 0;
        }
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().getMyFollowsDynamicList(retrofitUtil.requestBody(new PagePojo(page, 10))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String s) {
        DongTaiJson dongTaiJson = new Gson().fromJson(s, DongTaiJson.class);
        if (dongTaiJson != null && dongTaiJson.isSuccess()) {
            // Builds a new list without null entries, so [a, null, b] becomes [a, b]; missing or
            // empty data sends an empty list with the success code.
            List<DongTai> temp = new ArrayList<>();
            if (dongTaiJson.getData() != null && dongTaiJson.getData().size() > 0) {
                for (DongTai dt : dongTaiJson.getData()) {
                    if (dt != null) {
                        temp.add(dt);
                    }
                }
            }
            HandlerUtil.send(handler, refresh ? 10162 : 10160, temp);
        } else {
            // A null message is sent for a null parse or result code 2; otherwise the server's
            // message is used.
            failed(dongTaiJson == null ? null : dongTaiJson.getCode() == 2 ? null : dongTaiJson.getMessage());
        }
    }

    @Override
    public void failed(String msg) {
        HandlerUtil.send(handler, refresh ? 10163 : 10161, msg);
    }
}
