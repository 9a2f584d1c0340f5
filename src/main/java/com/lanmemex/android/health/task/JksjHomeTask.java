/*
 * Sends an empty BasePojo to the jksjHome endpoint and receives a JksjData holding six series.
 * Before posting, each series is lengthened to at least seven entries. The padded data is posted
 * under message code 1002, and any failure, including an exception while sending, is posted under
 * 1003.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.BloodPressure;
import com.lanmemex.android.health.entity.HeartRate;
import com.lanmemex.android.health.entity.Height;
import com.lanmemex.android.health.entity.JksjData;
import com.lanmemex.android.health.entity.JksjDataJson;
import com.lanmemex.android.health.entity.Sleep;
import com.lanmemex.android.health.entity.Step;
import com.lanmemex.android.health.entity.Weight;
import com.lanmemex.android.health.entity.pojo.BasePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class JksjHomeTask implements ResponseCallBack {

    private Handler handler;

    public JksjHomeTask(Handler handler){
        this.handler = handler;
    }

    public void fetchJksjHome(){
        try{
            RetrofitUtil retrofitUtil = new RetrofitUtil(null,false);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().jksjHome(retrofitUtil.requestBody(new BasePojo())),this);
        }catch (Exception e){
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String response) {
        JksjDataJson json = new Gson().fromJson(response, JksjDataJson.class);
        if(json!=null&&json.isSuccess()){
            // The lists inside the parsed object are changed in place. Each loop inserts
            // placeholders with zero numbers and null fields at index 0, which pushes real entries
            // toward the end. For example, a blood-pressure list of 4 gets 3 placeholders at
            // positions 0 to 2, and its readings move to positions 3 to 6. Lists that already have
            // 7 or more entries are left as they are, not trimmed.
            JksjData data = json.getData();
            // Pad each series at the front with empty entries up to seven items
            while (data.getBloodPressure().size()<7) data.getBloodPressure().add(0,new BloodPressure(0,0,null));
            while (data.getSleep().size()<7) data.getSleep().add(0,new Sleep(0,0,null,null,0,0));
            while (data.getHeartRate().size()<7) data.getHeartRate().add(0,new HeartRate(0,null));
            while (data.getStep().size()<7) data.getStep().add(0,new Step(0.0F,0,0,null));
            while (data.getHeight().size()<7) data.getHeight().add(0,new Height(0,null));
            while (data.getWeight().size()<7) data.getWeight().add(0,new Weight(0.0F,null));
            // The handler receives the same JksjData object, now padded, so every series has at
            // least seven items.
            HandlerUtil.sendMessage(handler, 1002,data);
        }else{
            // A null parse result or code 2 gives a null message; any other unsuccessful code
            // forwards the server's message.
            failed(json==null?null:(json.getCode()==2?null:json.getMessage()));
        }
    }

    @Override
    public void failed(String message) {
        HandlerUtil.sendMessage(handler, 1003,message);
    }
}
