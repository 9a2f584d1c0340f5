/*
 * Sends the code of a JkglState to the jkglList endpoint. The parsed data is posted under message
 * code 1002, and failures are posted under 1003.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.JkglEntityJson;
import com.lanmemex.android.health.entity.JkglState;
import com.lanmemex.android.health.entity.pojo.JkglListPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class JkglListTask implements ResponseCallBack {

    private Handler handler;
    private JkglState state;

    public JkglListTask(Handler handler, JkglState state){
        this.handler = handler;
        this.state = state;
    }

    public void fetchJkglList(){
        try{
            RetrofitUtil retrofitUtil = new RetrofitUtil(null,false);
            // state.getCode() is read only at fetch time. A null state throws inside the try block
            // and is reported as failed(null).
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().jkglList(retrofitUtil.requestBody(new JkglListPojo(state.getCode()))),this);
        }catch (Exception e){
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String response) {
        JkglEntityJson json = new Gson().fromJson(response, JkglEntityJson.class);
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
