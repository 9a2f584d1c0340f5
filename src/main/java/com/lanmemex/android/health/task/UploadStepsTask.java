/*
 * Uploads every locally stored daily step record, sending one request per record. execute reads
 * all records from the StepDataStore, derives a distance and a second value from each step count,
 * and sends each record with its own StepUploadCallback, which deletes it after a successful
 * upload. The task's own success and failed do nothing; they are reached only for an empty store
 * or an exception.
 */
package com.lanmemex.android.health.task;

import android.content.Context;

import com.lanmemex.android.health.entity.pojo.UpdateStepPojo;
import com.lanmemex.android.health.metrics.StepUtil;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;

import java.util.List;

import ttce.jinhe.step.StepCounterManager;
import ttce.jinhe.step.StepDataStore;
import ttce.jinhe.step.TodayStepData;

/**
 * 上传运动步数
 */

public class UploadStepsTask implements ResponseCallBack {

    private Context context;

    /**
     * Package-private so StepUploadCallback can delete uploaded records from the same store.
     */
    StepDataStore stepRecorder;

    public UploadStepsTask(Context context) {
        this.context = context;
        this.stepRecorder = StepCounterManager.getStepDataStore(context);
    }

    public void execute() {
        try {
            List<TodayStepData> list = stepRecorder.getAllStepData();

            if (list == null || list.size() == 0) {
                success(null);
            } else {
                for (final TodayStepData stepData : list) {
                    if (stepData != null) {
                        float distance = StepUtil.calcKilometers(stepData.getStep());
                        // The third pojo value comes from calcCalorie applied to the distance, and
                        // the step count is cast to int for the pojo.
                        int step = StepUtil.calcCalorie(distance);

                        RetrofitUtil util = new RetrofitUtil(null, false);

                        UpdateStepPojo updateStepPojo = new UpdateStepPojo(stepData.getDate(), (int) stepData.getStep(), step, distance, "Android\u8a08\u6b65");

                        util.sendRequest(RequestUtil.getInstance().requestService().updateStep(
                                util.requestBody(updateStepPojo)
                        ), new StepUploadCallback(this, stepData));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String info) {

    }

    @Override
    public void failed(String msg) {

    }
}
