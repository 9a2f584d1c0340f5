/*
 * Sends an empty BasePojo body to the advList endpoint and reports the outcome to the caller's
 * Handler. The task is its own response callback: on success the parsed data is posted under
 * message code 10026, and every failure path ends in failed(), which posts 10027 with a message
 * string or null.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.AdvEntityJson;
import com.lanmemex.android.health.entity.pojo.BasePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

import java.util.ArrayList;

public class AdvListTask implements ResponseCallBack {

    private Handler handler;

    public AdvListTask(Handler handler){
        this.handler = handler;
    }

    /**
     * Any exception while building or sending the request becomes failed(null), so the handler
     * still receives 10027 even if no request went out.
     */
    public void fetchAdvList(){
        try{
            RetrofitUtil retrofitUtil = new RetrofitUtil(null,false);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().advList(retrofitUtil.requestBody(new BasePojo())),this);
        }catch (Exception e){
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String response) {
        AdvEntityJson json = new Gson().fromJson(response, AdvEntityJson.class);
        if(json!=null&&json.isSuccess()){
            HandlerUtil.sendMessage(handler, 10026,json.getData());
        }else{
            // A null parse result or a response code of 2 both yield a null message; any other
            // unsuccessful code forwards the server's message, e.g. code 1 with message "x" posts
            // 10027 carrying "x".
            failed(json==null?null:(json.getCode()==2?null:json.getMessage()));
        }
    }

    @Override
    public void failed(String message) {
        HandlerUtil.sendMessage(handler, 10027,message);
    }
}
