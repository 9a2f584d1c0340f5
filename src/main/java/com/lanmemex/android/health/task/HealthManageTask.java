/*
 * Fetches the main data for one user by sending the userId to the getMain endpoint. On success the
 * data is posted under message code 10063; failures are posted under 10064. Unlike the other tasks
 * here, it passes its Activity and showLoading flag to RetrofitUtil instead of null and false.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.HealthManageJson;
import com.lanmemex.android.health.entity.pojo.JkglPersentPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class HealthManageTask implements ResponseCallBack {

    private Activity activity;
    private Handler handler;
    private String userId;

    /**
     * Passed unchanged to the RetrofitUtil constructor along with activity; the task never reads
     * it otherwise.
     */
    private boolean showLoading;

    public HealthManageTask(Activity activity, Handler handler, String userId, boolean showLoading){
        this.activity = activity;
        this.handler = handler;
        this.userId = userId;
        this.showLoading = showLoading;
    }

    public void fetchHealthManage(){
        try{
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity,showLoading);
            // The userId is wrapped in JkglPersentPojo, the same body type the chained tasks send
            // to currentJkglPersent.
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().getMain(retrofitUtil.requestBody(new JkglPersentPojo(userId))),this);
        }catch (Exception e){
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String response) {
        HealthManageJson json = new Gson().fromJson(response, HealthManageJson.class);
        if(json!=null&&json.isSuccess()){
            HandlerUtil.sendMessage(handler,10063,json.getData());
        }else{
            // A null parse result or code 2 gives a null message; any other unsuccessful code
            // forwards the server's message.
            failed(json==null?null:(json.getCode()==2?null:json.getMessage()));
        }
    }

    @Override
    public void failed(String message) {
        HandlerUtil.sendMessage(handler,10064,message);
    }

}
