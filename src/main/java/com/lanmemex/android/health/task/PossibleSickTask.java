/*
 * Sends a symptom string to the server and returns the possible-illness result. Success gives
 * 10124 with the reply data, and failure gives 10125 with an optional error text. The object is
 * its own callback and needs no activity, so it can be driven by a handler alone.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.PossibleSickBasePojo;
import com.lanmemex.android.health.entity.PossibleSickResultEntityJson;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

import retrofit2.Call;

/**
 * 查询疑似疾病结果
 */
public class PossibleSickTask implements ResponseCallBack {
    private Handler handler;
    private String symptom;
    public PossibleSickTask(Handler handler,String symptom){
        this.handler = handler;
        this.symptom = symptom;
    }

    public void requestPossibleSick(){
        try {
            // symptom goes into the body unchanged, with no null or empty check here.
            PossibleSickBasePojo pojo = new PossibleSickBasePojo(symptom);
           // A null activity and false flag mean no activity reference and no dialog for this
           // call.
           RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            Call<String> call = RequestUtil.getInstance().requestService().getPossibleSicjReslut(retrofitUtil.requestBody(pojo));
            retrofitUtil.sendRequest(call, this);
        } catch (Exception e){
            e.printStackTrace();
            // Exceptions before or during sending become 10125 with a null message.
            failed(null);
        }
    }
    @Override
    public void success(String result) {
        PossibleSickResultEntityJson json = new Gson().fromJson(result, PossibleSickResultEntityJson.class);
        if(json != null && json.isSuccess()){
            // The reply's data object is sent as the message payload.
            HandlerUtil.sendMessage(handler, 10124, json.getData());
        } else {
            String errMsg = null;
            // For example, code 3 with message "m" gives 10125 "m", and code 2 gives 10125 with
            // null.
            if(json != null && json.getCode() != 2) errMsg = json.getMessage();
            failed(errMsg);
        }
    }

    @Override
    public void failed(String errMsg) {
        HandlerUtil.sendMessage(handler, 10125, errMsg);
    }
}
