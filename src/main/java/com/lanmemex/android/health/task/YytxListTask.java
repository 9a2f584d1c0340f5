/*
 * Fetches the Yytx list with a bare BasePojo body, no activity and no dialog. A parsed success
 * sends the reply data to the handler as 10144, and any other outcome sends 10145 with an optional
 * error text.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.YytxRemindCalenderEntityJson;
import com.lanmemex.android.health.entity.pojo.BasePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

import retrofit2.Call;

public class YytxListTask implements ResponseCallBack {
    private Handler handler;
    public YytxListTask(Handler handler){
        this.handler = handler;
    }
    public void requestYytxList(){
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            // No call-specific fields are set on the body.
            Call<String> call = RequestUtil.getInstance().requestService().yytxList(retrofitUtil.requestBody(new BasePojo()));
            retrofitUtil.sendRequest(call, this);
        } catch (Exception e){
            e.printStackTrace();
            // Exceptions while building or sending become 10145 with a null message.
            failed(null);
        }
    }
    @Override
    public void success(String result) {
        YytxRemindCalenderEntityJson json = new Gson().fromJson(result, YytxRemindCalenderEntityJson.class);
        if(json != null && json.isSuccess()){
            // The reply's data object is the message payload.
            HandlerUtil.sendMessage(handler, 10144, json.getData());
        } else {
            String errMsg = null;
            // Code 2 or an unparseable body keeps errMsg null; other failing codes forward the
            // server message.
            if(json != null && json.getCode() != 2) errMsg = json.getMessage();
            failed(errMsg);
        }
    }

    @Override
    public void failed(String errMsg) {
        HandlerUtil.sendMessage(handler, 10145, errMsg);
    }
}
