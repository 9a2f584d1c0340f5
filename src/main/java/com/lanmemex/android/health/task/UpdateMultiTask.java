/*
 * Sends one updateMulti request carrying three text values, three integers, a float and a location
 * request, then reports success or failure through a Handler. The constructor stores each value
 * unchanged, and request passes them all to MultiPojo in one call. Success posts 1006 with no
 * payload. Failures, including exceptions while sending, post 1007 with an error text or null.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.UpdateLocationRequest;
import com.lanmemex.android.health.entity.pojo.MultiPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class UpdateMultiTask implements ResponseCallBack {
    private Activity activity;
    private boolean showProgress;
    private Handler handler;
    private String firstText;
    private int firstNumber;
    private String secondText;
    private int secondNumber;
    /**
     * In the constructor and in MultiPojo, thirdNumber comes before thirdText, unlike the first
     * two pairs, where the text comes first.
     */
    private int thirdNumber;
    private String thirdText;
    private float decimalValue;
    private UpdateLocationRequest locationRequest;

    public UpdateMultiTask(Activity activity, boolean showProgress, Handler handler
            , String firstText, int firstNumber, String secondText, int secondNumber, int thirdNumber, String thirdText, float decimalValue
            , UpdateLocationRequest locationRequest) {
        this.activity = activity;
        this.showProgress = showProgress;
        this.handler = handler;
        this.firstText = firstText;
        this.firstNumber = firstNumber;
        this.secondText = secondText;
        this.secondNumber = secondNumber;
        this.thirdNumber = thirdNumber;
        this.thirdText = thirdText;
        this.decimalValue = decimalValue;
        this.locationRequest = locationRequest;
    }

    public void request() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showProgress);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService()
                    .updateMulti(retrofitUtil.requestBody(new MultiPojo(firstText, firstNumber, secondText, secondNumber, thirdNumber
                            , thirdText, decimalValue, locationRequest))), this);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while building or sending is logged and reported as a failure with no
            // text.
            failed(null);
        }
    }

    @Override
    public void success(String response) {
        ResponseResult jsonObject = new Gson().fromJson(response, ResponseResult.class);
        boolean success = jsonObject != null && jsonObject.isSuccess();
        if (success) {
            // Success carries no payload, so a caller that needs the sent values must keep its own
            // copy.
            HandlerUtil.sendMessage(handler, 1006);
        } else {
            // A response code of 2 posts null text; any other failed reply forwards the server
            // message.
            failed(jsonObject == null ? null : jsonObject.getCode() == 2 ? null : jsonObject.getMessage());
        }
    }

    @Override
    public void failed(String error) {
        HandlerUtil.sendMessage(handler, 1007, error);
    }
}
