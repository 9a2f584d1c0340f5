/*
 * Fetches the details of one medication reminder by its id and hands them to a Handler. execute
 * wraps the id in a YytxDetailPojo and sends it with this object as callback. success parses a
 * YytxDetailEntityJson and posts 10152 with its data. A rejected or unparsable reply, or an
 * exception during request setup, posts 10153 through failed.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.YytxDetailEntityJson;
import com.lanmemex.android.health.entity.pojo.YytxDetailPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 获取用药提醒详情
 */

public class YytxDetailTask implements ResponseCallBack {

    private String remindId;
    private Handler handler;

    public YytxDetailTask(Handler handler, String id) {
        this.handler = handler;
        this.remindId = id;
    }

    public void execute() {
        try {
            RetrofitUtil util = new RetrofitUtil(null, false);

            YytxDetailPojo pojo = new YytxDetailPojo(remindId);

            util.sendRequest(RequestUtil.getInstance().requestService().
                    getDetailByRemindId(util.requestBody(pojo)), this);

        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String info) {
        YytxDetailEntityJson entityJson;
        Gson gson = new Gson();

        entityJson = gson.fromJson(info, YytxDetailEntityJson.class);

        if (entityJson != null && entityJson.isSuccess()) {
            HandlerUtil.sendMessage(handler, 10152, entityJson.getData());

        } else {
            // Code 2 maps to a null message, as does a reply that parses to null; other codes
            // forward the server's message.
            failed(entityJson == null ? null : entityJson.getCode() == 2 ? null : entityJson.getMessage());
        }
    }

    @Override
    public void failed(String msg) {
        HandlerUtil.sendMessage(handler, 10153, msg);
    }
}
