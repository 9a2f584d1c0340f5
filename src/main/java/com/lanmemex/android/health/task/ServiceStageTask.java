/*
 * Loads the stages of one service. load sends a ServiceDetailPojo built from serviceId, and
 * success parses the reply as ServiceStageJson. Data reaches the handler as code 10176 and
 * failures as 10177. Exceptions while sending, unparsed replies and server code 2 carry a null
 * message; other server failures carry the server's message.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ServiceStageJson;
import com.lanmemex.android.health.entity.pojo.ServiceDetailPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class ServiceStageTask implements ResponseCallBack {

    private Handler handler;
    private String serviceId;

    public ServiceStageTask(Handler handler, String serviceId) {
        this.handler = handler;
        this.serviceId = serviceId;
    }

    /**
     * Any exception while building or sending is logged and reported as failed(null).
     */
    public void load() {
        try {
            RetrofitUtil util = new RetrofitUtil(null, false);
            util.sendRequest(RequestUtil.getInstance().requestService()
                    .getServiceStage(util.requestBody(new ServiceDetailPojo(serviceId))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String response) {
        ServiceStageJson json = new Gson().fromJson(response, ServiceStageJson.class);
        if (json != null && json.isSuccess()) {
            HandlerUtil.sendMessage(handler, 10176, json.getData());
        } else {
            failed(json == null ? null : (json.getCode() == 2 ? null : json.getMessage()));
        }
    }

    @Override
    public void failed(String content) {
        HandlerUtil.sendMessage(handler, 10177, content);
    }

}
