/*
 * Handles the first of two chained ranking requests for a RankingTask. On a successful reply with
 * data, it pads the user list to five entries and appends it to the owner's rankList. It then
 * sends the jbPhb request with the owner as callback, so the owner's success receives the second
 * list. Any failure goes to owner.failed with a null message.
 */
package com.lanmemex.android.health.task;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.PhbEntity;
import com.lanmemex.android.health.entity.PhbEntityJson;
import com.lanmemex.android.health.entity.pojo.PhbPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;

import retrofit2.Call;

/**
 * 排行榜第一步请求的回调，成功后继续请求第二个排行榜
 */

class RankingStepCallback implements ResponseCallBack {

    final RankingTask owner;

    RankingStepCallback(RankingTask owner) {
        this.owner = owner;
    }

    @Override
    public void success(String responseResult) {
        PhbEntityJson json = new Gson().fromJson(responseResult, PhbEntityJson.class);
        if (json != null && json.isSuccess() && json.getData() != null) {
            // 不足5条时用占位项补齐
            if(json.getData().getUserList().size() < 5){
                // The size is captured before the loop because each add grows the list; with 3
                // users the loop runs 2 times, adding placeholders to reach 5.
                int size = json.getData().getUserList().size();
                for(int i = 0; i < 5 - size; i ++ ){
                    json.getData().getUserList().add(new PhbEntity(true));
                }
            }
            owner.rankList.addAll(json.getData().getUserList());
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            Call<String> call = RequestUtil
                    .getInstance()
                    .requestService()
                    .jbPhb(retrofitUtil.requestBody(new PhbPojo(0,5,0)));
            retrofitUtil.sendRequest(call, owner);
        } else {
            owner.failed(null);
        }
    }

    @Override
    public void failed(String msg) {
        owner.failed(null);
    }
}
