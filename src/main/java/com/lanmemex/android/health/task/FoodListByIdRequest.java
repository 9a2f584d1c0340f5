/*
 * Fetches the diet records for one target id and posts them to a Handler. request() wraps targetId
 * in a DongTaiPojo body and sends it with no loading indicator. RetrofitUtil then calls success or
 * failed on this object. A successful reply posts 10140 with its data. A null parse, a failed
 * reply or an exception while sending posts 10141.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.DietJson;
import com.lanmemex.android.health.entity.DongTaiPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class FoodListByIdRequest implements ResponseCallBack {
    private Activity activity;
    private Handler handler;
    private String targetId;

    public FoodListByIdRequest(Activity activity, Handler handler, String targetId) {
        this.activity = activity;
        this.handler = handler;
        this.targetId = targetId;
    }

    public void request() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, false);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().getFoodListById(
                    retrofitUtil.requestBody(new DongTaiPojo(targetId))), this);
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions here surface as the same 10141 message, with a null text.
            failed(null);
        }
    }

    @Override
    public void success(String json) {
        DietJson dietJson = new Gson().fromJson(json, DietJson.class);
        if (dietJson != null && dietJson.isSuccess()) {
            HandlerUtil.sendMessage(handler, 10140, dietJson.getData());
        } else {
            // A null parse and code 2 both give a null message. Other codes pass the server's
            // message through unchanged.
            failed(dietJson == null ? null : dietJson.getCode() == 2 ? null : dietJson.getMessage());
        }
    }

    @Override
    public void failed(String json) {
        HandlerUtil.sendMessage(handler, 10141, json);
    }
}
