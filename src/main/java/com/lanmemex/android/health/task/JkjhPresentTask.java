/*
 * Fetches data for one user through two chained requests. It starts with the same
 * currentJkglPersent call as CurrentPersentTask, handled by JkjhPresentCallback, which fills
 * present and then requests getJkjhList back to this task. Success posts a JkjhData under message
 * code 10063; any failure posts 10064.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.JkjhData;
import com.lanmemex.android.health.entity.JkjhJson;
import com.lanmemex.android.health.entity.JkjhPresent;
import com.lanmemex.android.health.entity.pojo.JkglPersentPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class JkjhPresentTask implements ResponseCallBack {

    private Handler handler;
    /**
     * Package-private, written by JkjhPresentCallback between the two requests and read in
     * success.
     */
    JkjhPresent present;
    String userId;

    public JkjhPresentTask(Handler handler, String userId){
        this.handler = handler;
        this.userId = userId;
    }

    public void fetchJkjhPresent(){
        try{
            RetrofitUtil retrofitUtil = new RetrofitUtil(null,false);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().currentJkglPersent(retrofitUtil.requestBody(new JkglPersentPojo(userId))),new JkjhPresentCallback(this));
        }catch (Exception e){
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String response) {
        JkjhJson json = new Gson().fromJson(response, JkjhJson.class);
        if(json!=null&&json.isSuccess()){
            // Combines the list response's data with the present value saved from the first stage.
            HandlerUtil.sendMessage(handler,10063,new JkjhData(json.getData(),present));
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
