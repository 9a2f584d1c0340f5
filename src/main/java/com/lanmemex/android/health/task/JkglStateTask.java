/*
 * Sends an empty BasePojo to the jkglState endpoint. The parsed data is posted under message code
 * 1002 and failures under 1003, the same codes JkglListTask uses.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.JkglStateJson;
import com.lanmemex.android.health.entity.pojo.BasePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class JkglStateTask implements ResponseCallBack {

    private Handler handler;

    public JkglStateTask(Handler handler){
        this.handler = handler;
    }

    public void fetchJkglState(){
        try{
            RetrofitUtil retrofitUtil = new RetrofitUtil(null,false);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().jkglState(retrofitUtil.requestBody(new BasePojo())),this);
        }catch (Exception e){
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String response) {
        JkglStateJson json = new Gson().fromJson(response, JkglStateJson.class);
        if(json!=null&&json.isSuccess()){
            HandlerUtil.sendMessage(handler,1002,json.getData());
        }else{
            // A null parse result or code 2 gives a null message; any other unsuccessful code
            // forwards the server's message.
            failed(json==null?null:(json.getCode()==2?null:json.getMessage()));
        }
    }

    @Override
    public void failed(String message) {
        HandlerUtil.sendMessage(handler,1003,message);
    }
}
