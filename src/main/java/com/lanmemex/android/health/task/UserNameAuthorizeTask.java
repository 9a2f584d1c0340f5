/*
 * Submits real-name verification data in one request: name, idCard, cardNo, bankName and phone,
 * all as given. A successful parsed reply sends 10300 with no payload, and any other outcome sends
 * 10301 with an optional error text. showDialog and the activity go to RetrofitUtil, and this
 * object is the request's callback.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.pojo.NameAuthorizePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

import retrofit2.Call;

/**
 * 实名认证
 */
public class UserNameAuthorizeTask implements ResponseCallBack {

    private Activity activity;
    private boolean showDialog;
    private Handler handler;
    private String name;
    private String idCard;
    private String cardNo;
    private String bankName;
    private String phone;

    public UserNameAuthorizeTask(Activity activity, boolean showDialog, Handler handler, String name, String idCard, String cardNo, String bankName, String phone) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
        this.name = name;
        this.idCard = idCard;
        this.cardNo = cardNo;
        this.bankName = bankName;
        this.phone = phone;
    }

    public void requestNameAuthorize() {
        try {
            // The values go into NameAuthorizePojo in constructor order, with no format or
            // emptiness checks here.
            NameAuthorizePojo pojo = new NameAuthorizePojo(name, idCard, cardNo, bankName, phone);
            // The activity and showDialog are handed to RetrofitUtil for this request.
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showDialog);
            Call<String> call = RequestUtil.getInstance().requestService().userNameAuthorize(retrofitUtil.requestBody(pojo));
            retrofitUtil.sendRequest(call, this);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building or sending reports 10301 with a null message.
            failed(null);
        }

    }

    @Override
    public void success(String result) {
        ResponseResult responseResult = new Gson().fromJson(result, ResponseResult.class);
        if (responseResult != null && responseResult.isSuccess()) {
            // Success sends only the code, with no object attached.
            HandlerUtil.sendMessage(handler, 10300);
        } else {
            String errMsg = null;
            // A reply code of 2 leaves errMsg null. Other failing codes pass the server message to
            // failed, which forwards it as the payload of 10301.
            if (responseResult != null && responseResult.getCode() != 2) {
                errMsg = responseResult.getMessage();
            }
            failed(errMsg);
        }
    }

    @Override
    public void failed(String errMsg) {
        HandlerUtil.sendMessage(handler, 10301, errMsg);
    }
}
