/*
 * Pages through the services of one category ten at a time, parsing replies as
 * ServiceMoreListJson. refresh picks both the page sent and the handler codes. When true it keeps
 * the given page and uses 1004 and 1005; when false it resets to page 0 and uses 1002 and 1003.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ServiceMoreListJson;
import com.lanmemex.android.health.entity.pojo.TopicTypePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 服务列表-获取更多
 */
public class ServiceMoreListTask implements ResponseCallBack {

    private Handler handler = null;

    private int page;
    private boolean refresh;
    private int categoryId;

    public ServiceMoreListTask(Handler handler, int page, boolean refresh, int categoryId) {
        this.handler = handler;
        this.page = page;
        this.refresh = refresh;
        this.categoryId = categoryId;
    }

    public void load() {
        try {
            // Resets page to 0 on a non-refresh load, so a task built with page 2 and refresh
            // false still fetches the first page.
            if (!refresh) {
                page = 0;
            }
            RetrofitUtil util = new RetrofitUtil(null, false);
            util.sendRequest(RequestUtil.getInstance().requestService()
                            .getServiceListByType(util.requestBody(new TopicTypePojo(page, 10, categoryId, 1L))),
                    this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String response) {
        ServiceMoreListJson json = new Gson().fromJson(response, ServiceMoreListJson.class);
        if (json != null && json.isSuccess()) {
            HandlerUtil.sendMessage(handler, refresh ? 1004 : 1002, json.getData());
        } else {
            // Unlike most tasks here, any unsuccessful reply is reported with null, so the
            // server's message never reaches the handler on this path.
            failed(null);
        }
    }

    @Override
    public void failed(String content) {
        HandlerUtil.sendMessage(handler, refresh ? 1005 : 1003, content);
    }

}
