/*
 * Requests an ImgYzm object from the imageCode endpoint using an empty BasePojo body. It posts the
 * object under message code 10014 only when both its sid and validateImgUrl are present. Every
 * other outcome is posted under 10015.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ImgYzm;
import com.lanmemex.android.health.entity.ImgYzmJson;
import com.lanmemex.android.health.entity.pojo.BasePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class ImageCodeTask implements ResponseCallBack {

    private Handler handler;

    public ImageCodeTask(Handler handler){
        this.handler = handler;
    }

    public void fetchImageCode(){
        try{
            RetrofitUtil retrofitUtil = new RetrofitUtil(null,false);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().imageCode(retrofitUtil.requestBody(new BasePojo())),this);
        }catch (Exception e){
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String response) {
        ImgYzmJson json = new Gson().fromJson(response, ImgYzmJson.class);
        if(json!=null&&json.isSuccess()){
            ImgYzm data = json.getData();
            // A response that is successful but has null data, or an empty sid or validateImgUrl,
            // is treated as failed(null). This way the handler never receives 10014 with partial
            // data.
            if(data!=null&&!TextUtils.isEmpty(data.getSid())&&!TextUtils.isEmpty(data.getValidateImgUrl())){
                HandlerUtil.sendMessage(handler, 10014,data);
            }else{
                failed(null);
            }
        }else{
            // A null parse result or code 2 gives a null message; any other unsuccessful code
            // forwards the server's message.
            failed(json==null?null:(json.getCode()==2?null:json.getMessage()));
        }
    }

    @Override
    public void failed(String message) {
        HandlerUtil.sendMessage(handler, 10015,message);
    }
}
