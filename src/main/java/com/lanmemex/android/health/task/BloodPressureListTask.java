/*
 * Fetches one page of list data over HTTP and reports it to a Handler. execute registers this
 * object as the request's ResponseCallBack, and success parses the JSON and then either forwards
 * the data or defers to failed. The refresh flag chooses both the page sent and the message ids.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.XueyaListEntityJson;
import com.lanmemex.android.health.entity.pojo.XinlvListPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class BloodPressureListTask implements ResponseCallBack {
    private Handler handler;

    private int page;

    private boolean refresh;

    public BloodPressureListTask(Handler handler,int page,boolean refresh){
        this.handler=handler;
        this.page=page;
        this.refresh=refresh;
    }


    public void execute()
    {
        try
        {
            // With refresh false, the caller's page becomes 0, so only refresh mode sends the page
            // it was given.
            if (!refresh) {
                page = 0;
            }

            RetrofitUtil util = new RetrofitUtil(null,true);

            util.sendRequest(RequestUtil.getInstance().requestService().getXueYaList(util.requestBody(new XinlvListPojo(page,10))), this);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String result)
    {
        XueyaListEntityJson json = new Gson().fromJson(result, XueyaListEntityJson.class);

        if (json == null || !json.isSuccess())
        {
            // Code 2 yields a null message; other failures pass the server message on.
            failed(json == null ? null : json.getCode() == 2 ? null : json.getMessage());
        }
        else
        {
            // Refresh true sends 1004, or 1005 on failure; refresh false sends 1002, or 1003.
            handlerMsg(refresh ? 1004 : 1002,
                json.getData());
        }
    }

    @Override
    public void failed(String msg)
    {
        handlerMsg(refresh ? 1005 : 1003, msg);
    }

    private void handlerMsg(int msgId, Object obj)
    {
        HandlerUtil.sendMessage(handler, msgId, obj);
    }



}
