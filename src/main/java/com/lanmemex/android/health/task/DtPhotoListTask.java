/*
 * Requests the photo list for one item id and posts the parsed data to the handler as 10116, or
 * 10117 on failure. The failure message is the server's text, except null when parsing fails, the
 * code is 2, or building the request throws.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.DongTaiPhotoJson;
import com.lanmemex.android.health.entity.pojo.DtPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class DtPhotoListTask implements ResponseCallBack {

    private Handler handler;
    private int dtId;

    public DtPhotoListTask(Handler handler, int dtId) {
        this.handler = handler;
        this.dtId = dtId;
    }

    public void loadDtPhotoList() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            // The integer id is wrapped in DtPojo as given; the request carries no activity and
            // shows no progress.
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().getDtPhotoList(retrofitUtil.requestBody(new DtPojo(dtId))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String response) {
        DongTaiPhotoJson json = new Gson().fromJson(response, DongTaiPhotoJson.class);
        if (json != null && json.isSuccess()) {
            HandlerUtil.sendMessage(handler, 10116, json.getData());
        } else {
            failed(json == null ? null : (json.getCode() == 2 ? null : json.getMessage()));
        }
    }

    @Override
    public void failed(String message) {
        HandlerUtil.sendMessage(handler, 10117, message);
    }
}
