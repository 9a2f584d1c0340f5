/*
 * Sends a type, phone number, password and verification code to the server's update-bind-password
 * endpoint and posts the outcome to a Handler. RetrofitUtil receives null in place of an Activity,
 * with loading set to true. The reply comes back through success or failed on this object. Success
 * posts 10316 with the parsed data. A failed reply, a null parse or an exception while sending
 * posts 10317.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.SetPayPwdJson;
import com.lanmemex.android.health.entity.pojo.SedPayPwdPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class UpdatePayPasswordRequest implements ResponseCallBack {
    private Activity activity;
    private Handler handler;
    private int type;
    private String phone;
    private String password;
    private String code;


    public UpdatePayPasswordRequest(Activity activity, Handler handler, int type,
                                    String phone, String password, String code) {
        this.activity = activity;
        this.handler = handler;
        this.type = type;
        this.phone = phone;
        this.password = password;
        this.code = code;
    }

    public void request() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, true);
            // SedPayPwdPojo takes the four values in this order: type, phone, password, code. The
            // order matches the constructor, so keep both signatures aligned.
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().updateBindPassword(
                    retrofitUtil.requestBody(new SedPayPwdPojo(type, phone, password, code))), this);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while building or sending is reported as 10317 with null text.
            failed(null);
        }
    }

    @Override
    public void success(String json) {
        SetPayPwdJson payPwdJson = new Gson().fromJson(json, SetPayPwdJson.class);
        if (payPwdJson != null && payPwdJson.isSuccess()) {
            HandlerUtil.sendMessage(handler, 10316, payPwdJson.getData());
        } else {
            // A null parse and code 2 give a null message. Other codes pass the server's message
            // through.
            failed(payPwdJson == null ? null : payPwdJson.getCode() == 2 ? null : payPwdJson.getMessage());
        }
    }

    @Override
    public void failed(String json) {
        HandlerUtil.sendMessage(handler, 10317, json);
    }
}
