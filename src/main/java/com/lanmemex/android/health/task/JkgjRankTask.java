/*
 * Fetches one page from the jkgjPhb endpoint and posts the data or the failure message to the
 * handler. The message codes depend on the refresh flag.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.PhbEntityJson;
import com.lanmemex.android.health.entity.pojo.PhbPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class JkgjRankTask implements ResponseCallBack {

    private Handler handler;
    private int page;
    /**
     * Also selects the message codes: true posts 1004 on success and 1005 on failure, while false
     * posts 1002 and 1003.
     */
    private boolean refresh;

    public JkgjRankTask(Handler handler, int page, boolean refresh){
        this.handler = handler;
        this.page = page;
        this.refresh = refresh;
    }

    public void fetchRank(){
        try{
            // With refresh false, the page given to the constructor is replaced by 0. For example,
            // new JkgjRankTask(h, 3, false) asks for page 0, while new JkgjRankTask(h, 3, true)
            // asks for page 3.
            if(refresh==false) page = 0;
            RetrofitUtil retrofitUtil = new RetrofitUtil(null,false);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().jkgjPhb(retrofitUtil.requestBody(new PhbPojo(page,10,0))),this);
        }catch (Exception e){
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String response) {
        PhbEntityJson json = new Gson().fromJson(response, PhbEntityJson.class);
        if(json!=null&&json.isSuccess()){
            HandlerUtil.sendMessage(handler,(refresh?1004:1002),json.getData());
        }else{
            // A null parse result or code 2 gives a null message; any other unsuccessful code
            // forwards the server's message.
            failed(json==null?null:(json.getCode()==2?null:json.getMessage()));
        }
    }

    @Override
    public void failed(String message) {
        HandlerUtil.sendMessage(handler,(refresh?1005:1003),message);
    }
}
