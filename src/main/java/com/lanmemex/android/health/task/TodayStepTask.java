/*
 * Fetches today's step record from the server and merges it into the local step store, keeping the
 * higher count. load posts today's date, and success parses the reply with Gson and compares it
 * with the stored entry for the same date. If the server is ahead, success overwrites the local
 * entry and broadcasts a step update.
 */
package com.lanmemex.android.health.task;

import android.content.Context;

import com.google.gson.Gson;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.entity.StepHistory;
import com.lanmemex.android.health.entity.StepHistoryOneJson;
import com.lanmemex.android.health.entity.pojo.StepHistoryPojo;
import com.lanmemex.android.health.metrics.StepUtil;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.DateUtil;

import ttce.jinhe.step.StepCounterManager;
import ttce.jinhe.step.StepDataStore;
import ttce.jinhe.step.TodayStepData;

public class TodayStepTask implements ResponseCallBack {

    public void load() {
        try {
            RetrofitUtil httpUtil = new RetrofitUtil(null, false);
            httpUtil.sendRequest(RequestUtil.getInstance().requestService().stepTodayHistory(httpUtil.requestBody(new StepHistoryPojo(DateUtil.getTodayDate()))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String result) {
        StepHistoryOneJson json = new Gson().fromJson(result, StepHistoryOneJson.class);
        if (json != null && json.isSuccess()) {
            // Both the application instance and the server record are required; if either is null,
            // the response is dropped without saving.
            if(RKApplication.app!=null && json.getData()!=null) {//不一致进行保存更新
                StepHistory server = json.getData();
                Context context = RKApplication.app.getApplicationContext();
                StepDataStore stepDataStore=StepCounterManager.getDataStore(context);
                TodayStepData local = stepDataStore.queryByDate(server.getDate());
                // The server wins only with strictly more steps: local 3000 against server 4500
                // saves 4500, while local 5000 against server 4500 keeps 5000. A date with no
                // local entry is always saved.
                if (local == null ||local.getStep() < server.getStepCount()) {
                    TodayStepData todayStepData=new TodayStepData();
                    todayStepData.setDate(server.getDate());
                    todayStepData.setDateMillis(DateUtil.getDateMillis(server.getDate()));
                    // Distance and calorie are stored as text, made by concatenating the server
                    // numbers with an empty string.
                    todayStepData.setDistance(server.getKilometers()+"");
                    todayStepData.setCalorie(server.getCalorie()+"");
                    todayStepData.setStep(server.getStepCount());
                    stepDataStore.saveOrUpdate(todayStepData);
                    // The broadcast follows the save, so listeners are told only when the stored
                    // count actually changed.
                    StepUtil.sendUpdateStepBroadcast(context);
                }
            }
        } else {
            failed(json == null ? null : (json.getCode() == 2 ? null : json.getMessage()));
        }
    }

    @Override
    public void failed(String error) {

    }

}
