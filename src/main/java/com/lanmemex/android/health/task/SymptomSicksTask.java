/*
 * Sends the stored symptom in a SickPojo to getSymptomSicks and posts the outcome to the Handler:
 * code 1002 carries a result, and 1003 carries a failure message that may be null. The object is
 * its own ResponseCallBack, so success and failed run when RetrofitUtil calls back.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.SickJson;
import com.lanmemex.android.health.entity.pojo.SickPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 根据症状查询疾病信息
 */
public class SymptomSicksTask implements ResponseCallBack {

    private Handler handler;
    private String symptom;

    public SymptomSicksTask(Handler handler,String symptom){
        this.handler = handler;
        this.symptom = symptom;
    }

    public void fetchSymptomSicks(){
        try{
            RetrofitUtil retrofitUtil = new RetrofitUtil(null,false);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().getSymptomSicks(retrofitUtil.requestBody(new SickPojo(symptom))),this);
        }catch (Exception e){
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String response) {
        SickJson json = new Gson().fromJson(response, SickJson.class);
        // Only the first list entry is posted, so a list of three posts just element 0. A
        // successful reply whose data is null or empty is treated as a failure.
        if(json!=null&&json.isSuccess()&&json.getData()!=null&&!json.getData().isEmpty()){
            HandlerUtil.sendMessage(handler,1002,json.getData().get(0));
        }else{
            failed(json==null?null:(json.getCode()==2?null:json.getMessage()));
        }
    }

    @Override
    public void failed(String message) {
        HandlerUtil.sendMessage(handler,1003,message);
    }
}
