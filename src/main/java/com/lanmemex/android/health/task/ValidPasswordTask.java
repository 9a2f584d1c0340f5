/*
 * Asks the server to verify a password and hands the result to a Handler. execute wraps the
 * password in a ValidPasswordPojo and sends it with this object as callback. On success, success
 * parses an ExUserSecurityVaildJson and posts 10314 carrying its data payload. Any failure,
 * including a thrown exception, posts 10315 through failed.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ExUserSecurityVaildJson;
import com.lanmemex.android.health.entity.pojo.ValidPasswordPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 验证密码
 */

public class ValidPasswordTask implements ResponseCallBack {

    private Handler handler;
    private String password;
    private Activity activity;

    public ValidPasswordTask(Activity activity, String password, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        this.password = password;
    }

    public void execute() {
        try {
            // Built with a null activity and the flag true.
            RetrofitUtil util = new RetrofitUtil(null, true);

            util.sendRequest(RequestUtil.getInstance().requestService()
                    .vaildPassword(util.requestBody(new ValidPasswordPojo(password))), this);

        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String info) {
        ExUserSecurityVaildJson exUserSecurityVaildJson;
        Gson gson = new Gson();
        exUserSecurityVaildJson = gson.fromJson(info, ExUserSecurityVaildJson.class);

        if (exUserSecurityVaildJson != null && exUserSecurityVaildJson.isSuccess()) {
            HandlerUtil.sendMessage(handler, 10314, exUserSecurityVaildJson.getData());

        } else {
            // Code 2 or a reply that parses to null produces a null message; otherwise the
            // server's message is forwarded.
            failed(exUserSecurityVaildJson == null ? null : exUserSecurityVaildJson.getCode() == 2 ? null : exUserSecurityVaildJson.getMessage());
        }
    }

    @Override
    public void failed(String msg) {
        HandlerUtil.sendMessage(handler, 10315, msg);
    }
}
