/*
 * Requests data with an empty BasePojo and posts it to the Handler as 10154, or posts a failure
 * message as 10155. success treats a null parse or an unsuccessful reply as failure.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.XzsJson;
import com.lanmemex.android.health.entity.pojo.BasePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class XzsTask implements ResponseCallBack
{

    private Handler handler;

    public XzsTask(Handler handler)
    {
        this.handler = handler;
    }

    public void execute()
    {
        try
        {
            RetrofitUtil util = new RetrofitUtil(null,false);

            util.sendRequest(RequestUtil.getInstance().requestService().getXzs(util.requestBody(new BasePojo())), this);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Exceptions while building or sending the request end in failed with a null message,
            // so the Handler still gets 10155.
            failed(null);
        }
    }

    @Override
    public void success(String result)
    {
        XzsJson json = new Gson().fromJson(result, XzsJson.class);

        if (json == null || !json.isSuccess())
        {
            // Code 2 yields a null message; other failures pass the server message through.
            failed(json == null ? null : json.getCode() == 2 ? null : json.getMessage());
        }
        else
        {
            handlerMsg(10154,
                    json.getData());
        }
    }

    @Override
    public void failed(String msg)
    {
        handlerMsg(10155, msg);
    }

    private void handlerMsg(int msgId, Object obj)
    {
        HandlerUtil.sendMessage(handler, msgId, obj);
    }

}
