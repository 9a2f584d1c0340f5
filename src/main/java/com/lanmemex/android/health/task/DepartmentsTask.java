/*
 * Fetches the department list by sending an empty BasePojo to the departments endpoint. Only
 * entries marked to be shown are posted to the handler under message code 10028. Failures,
 * including exceptions while sending, are posted under 10029.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.KsDataJson;
import com.lanmemex.android.health.entity.KsEntity;
import com.lanmemex.android.health.entity.pojo.BasePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

import java.util.ArrayList;
import java.util.List;

public class DepartmentsTask implements ResponseCallBack {

    private Handler handler;

    public DepartmentsTask(Handler handler){
        this.handler = handler;
    }

    public void fetchDepartments(){
        try{
            RetrofitUtil retrofitUtil = new RetrofitUtil(null,false);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().departments(retrofitUtil.requestBody(new BasePojo())),this);
        }catch (Exception e){
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String response) {
        KsDataJson json = new Gson().fromJson(response, KsDataJson.class);
        if(json!=null&&json.isSuccess()){
            // Builds a new list holding only entries that are non-null and return true from
            // isShow. For example, [shown, hidden, null] gives a one-item list. If nothing
            // qualifies, 10028 is still posted, carrying an empty list.
            List<KsEntity> data = new ArrayList<KsEntity>();
            for(KsEntity k:json.getData()){
                if(k!=null&&k.isShow()) data.add(k);
            }
            HandlerUtil.sendMessage(handler, 10028,data);
        }else{
            // A null parse result or code 2 gives a null message; any other unsuccessful response
            // forwards the server's message.
            failed(json==null?null:(json.getCode()==2?null:json.getMessage()));
        }
    }

    @Override
    public void failed(String message) {
        HandlerUtil.sendMessage(handler,10029,message);
    }
}
