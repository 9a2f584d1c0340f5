/*
 * Sends a use count for one medicine to the server and reports the result through a Handler.
 * request builds a SetYytxUserPojo from medicineId and useCount and registers this object as the
 * callback. Success posts 1006 carrying medicineId, so a handler serving several medicines can
 * tell which one was updated. Failures post 1007 with an error text or null.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.pojo.SetYytxUserPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class SetMedicineUseTask implements ResponseCallBack {
    private Activity activity;
    private boolean showProgress;
    private Handler handler;
    private String medicineId;
    /**
     * Sent to the server unchanged; no range check is done here.
     */
    private int useCount;

    public SetMedicineUseTask(Activity activity, boolean showProgress, Handler handler, String medicineId, int useCount) {
        this.activity = activity;
        this.showProgress = showProgress;
        this.handler = handler;
        this.medicineId = medicineId;
        this.useCount = useCount;
    }

    public void request() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showProgress);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService()
                    .setYytxUse(retrofitUtil.requestBody(new SetYytxUserPojo(medicineId, useCount))), this);
        } catch (Exception e) {
            // An exception before the request is queued is logged and reported as a failure with
            // no text.
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String response) {
        ResponseResult jsonObject = new Gson().fromJson(response, ResponseResult.class);
        boolean success = jsonObject != null && jsonObject.isSuccess();
        if (success) {
            // The payload is the id given to the constructor, not anything read from the response.
            HandlerUtil.sendMessage(handler, 1006, medicineId);
        } else {
            // A response code of 2 suppresses the server message; any other failed reply forwards
            // it.
            failed(jsonObject == null ? null : jsonObject.getCode() == 2 ? null : jsonObject.getMessage());
        }
    }

    @Override
    public void failed(String error) {
        HandlerUtil.sendMessage(handler, 1007, error);
    }
}
