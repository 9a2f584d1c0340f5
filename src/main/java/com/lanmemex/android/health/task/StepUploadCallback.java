/*
 * Handles the reply for one uploaded step record and, once the server accepts it, removes that
 * record from the owner's local store.
 */
package com.lanmemex.android.health.task;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.util.DateUtil;

import ttce.jinhe.step.TodayStepData;

/**
 * 单条步数记录上传回调
 */
class StepUploadCallback implements ResponseCallBack {

    final TodayStepData stepData;

    final UploadStepsTask owner;

    StepUploadCallback(UploadStepsTask uploadStepsTask, TodayStepData stepData) {
        this.owner = uploadStepsTask;
        this.stepData = stepData;
    }

    @Override
    public void success(String info) {
        ResponseResult responseResult;
        Gson gson = new Gson();
        responseResult = gson.fromJson(info, ResponseResult.class);

        // 上传成功且不是今天的记录时，删除本地记录
        if (responseResult != null && responseResult.isSuccess() && !stepData.getDate().equals(DateUtil.getTodayDate())) {
            owner.stepRecorder.deleteStepData(stepData);
        }
    }

    /**
     * A failed upload does nothing, so the record stays in the store and no message is sent
     * anywhere.
     */
    @Override
    public void failed(String msg) {

    }
}
