/*
 * Handles the first response in a two-request chain started by CurrentPersentTask. When that
 * response parses as successful with non-null data, it sends the currentJkgl request built from
 * the current hour-minute and the owner's userId, and names the owner as the callback so the owner
 * parses the second response. Any other outcome goes to owner.failed(null).
 */
package com.lanmemex.android.health.task;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.JkglPersentJson;
import com.lanmemex.android.health.entity.pojo.CurrentJkglPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.DateUtil;

class CurrentPersentCallback implements ResponseCallBack {

    final CurrentPersentTask owner;

    CurrentPersentCallback(CurrentPersentTask owner) {
        this.owner = owner;
    }

    @Override
    public void success(String response) {
        JkglPersentJson json = new Gson().fromJson(response, JkglPersentJson.class);
        if(json!=null&&json.isSuccess()&&json.getData()!=null){
            RetrofitUtil retrofitUtil = new RetrofitUtil(null,false);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().currentJkgl(retrofitUtil.requestBody(new CurrentJkglPojo(DateUtil.getCurrentHourMinute(),owner.userId))),owner);
        }else{
            owner.failed(null);
        }
    }

    @Override
    public void failed(String message) {
        // The server message is discarded here, so a first-stage transport failure always reaches
        // the handler as 10064 with null.
        owner.failed(null);
    }
}
