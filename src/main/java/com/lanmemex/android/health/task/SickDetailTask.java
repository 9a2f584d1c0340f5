/*
 * Loads the detail of one sickness from one of two endpoints chosen by useJbk, parsing either
 * reply as SickDetailJson. Data goes to the handler under code 1002 and failures under 1003.
 * Unparsed replies, server code 2 and exceptions while sending give null instead of a message.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.SickDetailJson;
import com.lanmemex.android.health.entity.pojo.SickPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class SickDetailTask implements ResponseCallBack {

    private Handler handler;
    private String sickId;
    /**
     * When true, startDate and endDate are not sent at all.
     */
    private boolean useJbk;
    private String startDate;
    private String endDate;

    public SickDetailTask(Handler handler, String sickId, boolean useJbk, String startDate, String endDate) {
        this.handler = handler;
        this.sickId = sickId;
        this.useJbk = useJbk;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public void load() {
        try {
            RetrofitUtil util = new RetrofitUtil(null, false);
            // With useJbk true it calls getJbkSickDetail with a SickPojo of sickId alone; with
            // false it calls getSickDetail with sickId plus the date range. Both replies share the
            // same success and failure handling below.
            util.sendRequest(
                    useJbk ? RequestUtil.getInstance().requestService()
                            .getJbkSickDetail(util.requestBody(new SickPojo(sickId)))
                            : RequestUtil.getInstance().requestService()
                            .getSickDetail(util.requestBody(new SickPojo(sickId, startDate, endDate))),
                    this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String response) {
        SickDetailJson json = new Gson().fromJson(response, SickDetailJson.class);
        if (json != null && json.isSuccess()) {
            HandlerUtil.sendMessage(handler, 1002, json.getData());
        } else {
            failed(json == null ? null : (json.getCode() == 2 ? null : json.getMessage()));
        }
    }

    @Override
    public void failed(String content) {
        HandlerUtil.sendMessage(handler, 1003, content);
    }

}
