/*
 * Records a symptom chosen by the user and reports to a Handler. execute sends the id and the name
 * together, success sends the reply's string data under 1006, and failed sends 1007 with the
 * server message or null. The activity and the showLoading flag go straight to the HTTP helper.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.StringResultJson;
import com.lanmemex.android.health.entity.pojo.SaveUserSymptomPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class SaveUserSymptomTask implements ResponseCallBack {

    private Activity activity;
    private boolean showLoading;
    private Handler handler;

    private String symptomName;
    /**
     * Held as an int but sent as text: String.valueOf turns 42 into "42" when the body is built.
     */
    private int symptomId;

    public SaveUserSymptomTask(Activity activity, boolean showLoading, Handler handler, String symptomName, int symptomId) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.handler = handler;
        this.symptomName = symptomName;
        this.symptomId = symptomId;
    }

    public void execute() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showLoading);
            // The argument order is id first, then name, which is the reverse of the constructor's
            // order.
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().saveUserSymptom(retrofitUtil.requestBody(new SaveUserSymptomPojo(String.valueOf(symptomId), symptomName))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String json) {
        StringResultJson result = new Gson().fromJson(json, StringResultJson.class);
        if (null == result || !result.isSuccess()) {
            failed(null == result ? null : result.getCode() == 2 ? null : result.getMessage());
            return;
        }
        // SaveRealNameTask shares these codes, but here the payload comes from the reply.
        HandlerUtil.sendMessage(handler, 1006, result.getData());
    }

    @Override
    public void failed(String json) {
        HandlerUtil.sendMessage(handler, 1007, json);
    }
}
