/*
 * Loads one page of ten items for a tag id and posts a list with null entries removed. When
 * refresh is true the codes are 1004 and 1005; otherwise they are 10103 and 10104. refresh also
 * decides whether the stored page is used.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.DongTai;
import com.lanmemex.android.health.entity.DongTaiJson;
import com.lanmemex.android.health.entity.pojo.TagPagePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

import java.util.ArrayList;
import java.util.List;

public class TagDtListTask implements ResponseCallBack {

    private Handler handler;
    private int page;
    private boolean refresh;
    private String tagId;

    public TagDtListTask(Handler handler, int page, boolean refresh, String tagId) {
        this.handler = handler;
        this.page = page;
        this.refresh = refresh;
        this.tagId = tagId;
    }

    public void execute() {
        // With refresh false the request always asks for page 0, whatever page was passed, and the
        // field keeps that 0 afterward.
        if (!refresh) page = 0;
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().getMyDynamicListByTagsId(retrofitUtil.requestBody(new TagPagePojo(page, 10, tagId))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String response) {
        DongTaiJson json = new Gson().fromJson(response, DongTaiJson.class);
        if (json != null && json.isSuccess()) {
            List<DongTai> newData = new ArrayList<>();
            // Null or empty data gives an empty list. Data [a, null, b] becomes [a, b], so the
            // receiver always gets a non-null list with no null items.
            if (json.getData() != null && json.getData().size() > 0) {
                for (DongTai dt : json.getData()) {
                    if (dt != null)
                        newData.add(dt);
                }
            }
            HandlerUtil.sendMessage(handler, refresh ? 1004 : 10103, newData);
        } else {
            // A null parse or code 2 gives a null message; any other failure forwards the server's
            // message.
            failed(json == null ? null : (json.getCode() == 2 ? null : json.getMessage()));
        }
    }

    @Override
    public void failed(String message) {
        HandlerUtil.sendMessage(handler, refresh ? 1005 : 10104, message);
    }
}
