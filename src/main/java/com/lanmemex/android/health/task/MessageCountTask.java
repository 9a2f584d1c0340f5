/*
 * Asks the server for a message count with an empty BasePojo body and posts it to a Handler.
 * success() parses the reply with Gson and sends the data with code 10124. An unsuccessful or
 * unparseable reply, or an exception while sending, goes to failed(), which sends code 10125.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.MessageCountJson;
import com.lanmemex.android.health.entity.pojo.BasePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class MessageCountTask implements ResponseCallBack {

    private Handler handler;

    public MessageCountTask(Handler handler) {
        this.handler = handler;
    }

    public void load() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            // An exception from building or sending the request is printed and reported as
            // failed(null).
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().getMessageCount(retrofitUtil.requestBody(new BasePojo())), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String s) {
        MessageCountJson messageCountJson = new Gson().fromJson(s, MessageCountJson.class);
        if (messageCountJson != null && messageCountJson.isSuccess()) {
            HandlerUtil.send(handler, 10124, messageCountJson.getData());
        } else {
            // A null message is sent for a null parse or result code 2; otherwise the server's
            // message is used.
            failed(messageCountJson == null ? null : messageCountJson.getCode() == 2 ? null : messageCountJson.getMessage());
        }
    }

    @Override
    public void failed(String msg) {
        HandlerUtil.send(handler, 10125, msg);
    }
}
