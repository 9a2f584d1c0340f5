/*
 * Requests payment parameters for an order and passes them to a Handler. execute places payType
 * and orderNo in an AliPayPojo and sends it to the wechatPay endpoint with this object as
 * callback. success parses a WeChatJson and posts 10422 with its data. Any other result, including
 * a thrown exception, posts 10423 through failed.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.WeChatJson;
import com.lanmemex.android.health.entity.pojo.AliPayPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 获取微信支付信息
 */

public class WechatPayTask implements ResponseCallBack {

    private Activity activity;
    private Handler handler;
    private int payType;
    private String orderNo;

    public WechatPayTask(Activity activity, Handler handler, int payType, String orderNo) {
        this.activity = activity;
        this.handler = handler;
        this.payType = payType;
        this.orderNo = orderNo;
    }

    public void execute() {
        try {
            // The flag is fixed to false here rather than taken from the caller.
            RetrofitUtil util = new RetrofitUtil(activity, false);

            AliPayPojo aliPayPojo = new AliPayPojo(payType, orderNo);

            util.sendRequest(RequestUtil.getInstance().requestService().
                    wechatPay(util.requestBody(aliPayPojo)), this);

        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String info) {
        WeChatJson weChatJson;
        Gson gson = new Gson();

        weChatJson = gson.fromJson(info, WeChatJson.class);

        if (weChatJson != null && weChatJson.isSuccess()) {
            HandlerUtil.sendMessage(handler, 10422, weChatJson.getData());
        } else {
            // A null parse or code 2 gives a null message for 10423; other failures forward the
            // server message.
            failed(weChatJson == null ? null : weChatJson.getCode() == 2 ? null : weChatJson.getMessage());
        }
    }

    @Override
    public void failed(String msg) {
        HandlerUtil.sendMessage(handler, 10423, msg);
    }
}
