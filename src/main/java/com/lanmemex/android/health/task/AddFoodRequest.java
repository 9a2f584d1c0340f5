/*
 * Sends one food record to the server's add-food endpoint and reports the outcome to a Handler as
 * a message. The caller builds the object, then calls request(). RetrofitUtil posts the body and
 * later calls success or failed on this same object. Every failure path ends in failed: an
 * exception while sending, a reply that parses to null, and a reply that is not successful. So the
 * handler gets 10134 on success and 10135 on any failure.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class AddFoodRequest implements ResponseCallBack {
    private Activity activity;
    private boolean showLoading;
    private Handler handler;
    private FoodRecord food;

    public AddFoodRequest(Activity activity, boolean showLoading,
                          Handler handler, FoodRecord food) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.handler = handler;
        this.food = food;
    }

    public void request() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showLoading);
            // Only the record's id and foods values go into a new FoodRecord for the body, so any
            // other fields set on the caller's record are not sent.
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().addFood(
                    retrofitUtil.requestBody(new FoodRecord(food.getId(), food.getFoods()))), this);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while building or sending the request is reported at once as a failure
            // with a null message.
            failed(null);
        }
    }

    @Override
    public void success(String json) {
        ResponseResult result = new Gson().fromJson(json, ResponseResult.class);
        if (result != null && result.isSuccess()) {
            HandlerUtil.sendMessage(handler, 10134);
        } else {
            // Gson returns null for a null or empty body, and that case sends a null message, as
            // does code 2. Any other code forwards the server's text; code 5 with message "x"
            // sends "x".
            failed(result == null ? null : result.getCode() == 2 ? null : result.getMessage());
        }
    }

    @Override
    public void failed(String json) {
        HandlerUtil.sendMessage(handler, 10135, json);
    }
}
