/*
 * Fetches data for one user in two chained requests. fetchCurrentPersent sends the userId to
 * currentJkglPersent with a CurrentPersentCallback. That callback, on success, issues a second
 * request whose response comes back to this task's success. The result is posted as a JkglData
 * under message code 10063, and failures from either stage or from an exception are posted under
 * 10064.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.JkglCurrentJson;
import com.lanmemex.android.health.entity.JkglData;
import com.lanmemex.android.health.entity.JkglPersent;
import com.lanmemex.android.health.entity.pojo.JkglPersentPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class CurrentPersentTask implements ResponseCallBack {

    private Handler handler;
    private JkglPersent persent;
    /**
     * Package-private so CurrentPersentCallback can read it when it builds the second request
     * body.
     */
    String userId;

    public CurrentPersentTask(Handler handler, String userId){
        this.handler = handler;
        this.userId = userId;
    }

    public void fetchCurrentPersent(){
        try{
            RetrofitUtil retrofitUtil = new RetrofitUtil(null,false);
            // The first response goes to the separate callback object rather than this task, so it
            // is never parsed as JkglCurrentJson.
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().currentJkglPersent(retrofitUtil.requestBody(new JkglPersentPojo(userId))),new CurrentPersentCallback(this));
        }catch (Exception e){
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String response) {
        JkglCurrentJson json = new Gson().fromJson(response, JkglCurrentJson.class);
        if(json!=null&&json.isSuccess()){
            // Pairs the second response's data with the persent field in one JkglData object for
            // the handler.
            HandlerUtil.sendMessage(handler, 10063,new JkglData(json.getData(),persent));
        }else{
            // A null parse result or code 2 gives a null message; otherwise the server's message
            // is passed on.
            failed(json==null?null:(json.getCode()==2?null:json.getMessage()));
        }
    }

    @Override
    public void failed(String message) {
        HandlerUtil.sendMessage(handler, 10064,message);
    }
}
