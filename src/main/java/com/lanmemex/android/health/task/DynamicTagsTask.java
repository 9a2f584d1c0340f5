/*
 * Fetches tags of one type and posts them to a Handler. load sends a TagPojo carrying tagType
 * through RetrofitUtil with this task as the callback, and success or failed answer with codes
 * 10158 and 10159.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.TagJson;
import com.lanmemex.android.health.entity.pojo.TagPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class DynamicTagsTask implements ResponseCallBack {

    private Handler handler = null;
    private int tagType;

    public DynamicTagsTask(Handler handler, int tagType) {
        this.handler = handler;
        this.tagType = tagType;
    }

    public void load() {
        try {
            RetrofitUtil httpUtil = new RetrofitUtil(null, false);
            httpUtil.sendRequest(RequestUtil.getInstance().requestService().getDynamicTags(httpUtil.requestBody(new TagPojo(tagType))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String result) {
        // Gson returns null for an empty body, which falls into the failure branch with a null
        // error.
        TagJson json = new Gson().fromJson(result, TagJson.class);
        if (json != null && json.isSuccess()) {
            HandlerUtil.sendMessage(handler, 10158, json.getData());
        } else {
            // A reply with code 2 is reported with a null error instead of the server message.
            failed(json == null ? null : (json.getCode() == 2 ? null : json.getMessage()));
        }
    }

    @Override
    public void failed(String error) {
        HandlerUtil.sendMessage(handler, 10159, error);
    }

}
