/*
 * Handles the first response in the two-request chain started by JkjhPresentTask. It stores that
 * response's data on the owner, then requests getJkjhList for the owner's userId, with the owner
 * as the callback for the second response. Any failed, unsuccessful or empty first response ends
 * in owner.failed(null).
 */
package com.lanmemex.android.health.task;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.JkglPersentJson;
import com.lanmemex.android.health.entity.JkjhPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;

class JkjhPresentCallback implements ResponseCallBack {

    final JkjhPresentTask owner;

    JkjhPresentCallback(JkjhPresentTask owner) {
        this.owner = owner;
    }

    @Override
    public void success(String response) {
        JkglPersentJson json = new Gson().fromJson(response, JkglPersentJson.class);
        if(json!=null&&json.isSuccess()&&json.getData()!=null){
            // This must be assigned before the second request is sent, because owner.success reads
            // present when that response arrives.
            owner.present = json.getData();
            RetrofitUtil retrofitUtil = new RetrofitUtil(null,false);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().getJkjhList(retrofitUtil.requestBody(new JkjhPojo(owner.userId))),owner);
        }else{
            owner.failed(null);
        }
    }

    @Override
    public void failed(String message) {
        // The server message is dropped, so the handler sees 10064 with null.
        owner.failed(null);
    }
}
