/*
 * Loads one page of ten topics filtered by type and typeId and posts it to a Handler. refresh
 * chooses codes 1004/1005 when it is set and 1002/1003 when it is clear, and it also decides
 * whether the given page is kept.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.TopicDetailJson;
import com.lanmemex.android.health.entity.pojo.TopicTypePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class TopicByTypeTask implements ResponseCallBack {

    private Handler handler = null;
    private int type;
    private Long typeId;
    private boolean refresh;
    private int page;

    public TopicByTypeTask(Handler handler, int page, boolean refresh, int type, Long typeId) {
        this.handler = handler;
        this.page = page;
        this.refresh = refresh;
        this.type = type;
        this.typeId = typeId;
    }

    public void load() {
        try {
            // A load with refresh false always asks for page 0; for example, page 5 with refresh
            // false still requests page 0 with size 10.
            if (!refresh) {
                page = 0;
            }
            RetrofitUtil httpUtil = new RetrofitUtil(null, false);
            httpUtil.sendRequest(RequestUtil.getInstance().requestService().topicByType(httpUtil.requestBody(new TopicTypePojo(page, 10, type, typeId))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String result) {
        TopicDetailJson json = new Gson().fromJson(result, TopicDetailJson.class);
        if (json != null && json.isSuccess()) {
            HandlerUtil.sendMessage(handler, refresh ? 1004 : 1002, json.getData());
        } else {
            // Code 2 and a null parse both map to a null error, while other unsuccessful replies
            // pass their message, sent as 1005 or 1003.
            failed(json == null ? null : (json.getCode() == 2 ? null : json.getMessage()));
        }
    }

    @Override
    public void failed(String error) {
        HandlerUtil.sendMessage(handler, refresh ? 1005 : 1003, error);
    }

}
