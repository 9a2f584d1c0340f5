/*
 * Saves a blood type string and echoes it back on success. On success the handler gets 1006 with
 * the same bloodType that was sent, not data from the server, so the caller gets its own input
 * back as confirmation. Failure sends 1007 with an optional error text. showDialog together with
 * the activity controls the request's dialog.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.pojo.BloodTypePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

import retrofit2.Call;

public class SaveBloodTypeTask implements ResponseCallBack{
    private Activity activity;
    private boolean showDialog;
    private Handler handler;
    private String bloodType;

    public SaveBloodTypeTask(Activity activity, boolean showDialog, Handler handler, String bloodType){
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
        this.bloodType = bloodType;
    }

    public void requestSaveBloodType(){
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showDialog);
            // bloodType is wrapped as given, with no check for null or empty.
            Call<String> call = RequestUtil.getInstance().requestService().saveBloodType(retrofitUtil.requestBody(new BloodTypePojo(bloodType)));
            retrofitUtil.sendRequest(call, this);
        } catch (Exception e){
            e.printStackTrace();
            // Exceptions while building or sending produce 1007 with a null message.
            failed(null);
        }
    }
    @Override
    public void success(String result) {
        ResponseResult responseResult = new Gson().fromJson(result, ResponseResult.class);
        if(responseResult != null && responseResult.isSuccess()){
            // The payload is the local value held since construction, not data from the reply.
            HandlerUtil.sendMessage(handler, 1006, bloodType);
        } else {
            String errMsg = null;
            // Code 2 keeps errMsg null, while other failing codes forward the server message.
            if(responseResult != null && responseResult.getCode() != 2) errMsg = responseResult.getMessage();
            failed(errMsg);
        }
    }

    @Override
    public void failed(String errMsg) {
        HandlerUtil.sendMessage(handler, 1007, errMsg);
    }
}
