/*
 * Fetches the medication reminder history list and hands it to a Handler. The request body is
 * built from a default-constructed BasePojo, and this object receives the reply. success parses a
 * YytxHistoryEntityJson and posts 10142 with its data. Any failure, including an exception during
 * setup, posts 10143.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.YytxHistoryEntityJson;
import com.lanmemex.android.health.entity.pojo.BasePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class YytxHistoryTask implements ResponseCallBack {

    private Handler handler;
    private Activity activity;

    public YytxHistoryTask(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void execute() {
        try {
            // Built with no activity and the flag false, regardless of the activity passed to the
            // constructor.
            RetrofitUtil util = new RetrofitUtil(null, false);

            util.sendRequest(RequestUtil.getInstance().requestService().
                    yyHistoryList(util.requestBody(new BasePojo())), this);

        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String info) {
        YytxHistoryEntityJson entityJson;
        Gson gson = new Gson();

        entityJson = gson.fromJson(info, YytxHistoryEntityJson.class);

        if (entityJson != null && entityJson.isSuccess()) {
            HandlerUtil.sendMessage(handler, 10142, entityJson.getData());

        } else {
            failed(entityJson == null ? null : entityJson.getCode() == 2 ? null : entityJson.getMessage());
        }
    }

    @Override
    public void failed(String msg) {
        HandlerUtil.sendMessage(handler, 10143, msg);
    }
}
