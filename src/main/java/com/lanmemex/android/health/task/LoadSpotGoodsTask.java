/*
 * Requests the groups of goods for a spot id and page, flattens them into the response's single
 * food list, and posts the whole parsed response to the handler as 10138. Failures post 10139 with
 * the server's message, or null for a failed parse, code 2, or an error while building the
 * request.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.FoodMainJson;
import com.lanmemex.android.health.entity.GoodsMainNewResponse;
import com.lanmemex.android.health.entity.pojo.FoodMainPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class LoadSpotGoodsTask implements ResponseCallBack {

    private Handler handler;
    private String spotId;
    private int page;

    public LoadSpotGoodsTask(Handler handler, String spotId, int page) {
        this.handler = handler;
        this.spotId = spotId;
        this.page = page;
    }

    public void request() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().getFoodMainNew(retrofitUtil.requestBody(new FoodMainPojo(spotId, page))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String response) {
        FoodMainJson json = new Gson().fromJson(response, FoodMainJson.class);
        if (json != null && json.isSuccess()) {
            // The loop walks data in order, so groups keep their server order in the merged list.
            int length = json.getData().size();
            // 把各组商品依次并入总列表，并记下每组在总列表中的起始位置
            for (int i = 0; i < length; i++) {
                ((GoodsMainNewResponse) json.getData().get(i)).setBeginIndex(json.getFoodList().size());
                // Each begin index is read before that group is added. For groups of 3, 2 and 4
                // goods on an empty list, the indexes are 0, 3 and 5, and the list ends with 9
                // items. Items already in the parsed list shift every offset.
                json.addAll(((GoodsMainNewResponse) json.getData().get(i)).getGoodsList());
            }
            // The whole json object is sent, not just its data, so the receiver gets both the
            // groups and the merged list.
            HandlerUtil.sendMessage(handler, 10138, json);
        } else {
            failed(json == null ? null : (json.getCode() == 2 ? null : json.getMessage()));
        }
    }

    @Override
    public void failed(String message) {
        HandlerUtil.sendMessage(handler, 10139, message);
    }
}
