/*
 * Requests a list over HTTP and posts the parsed data to the Handler as 1002, or a message as 1003
 * on failure.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.WzrListJson;
import com.lanmemex.android.health.entity.pojo.PagePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class WzrListTask implements ResponseCallBack
{
    private Handler handler;

    public WzrListTask(Handler handler)
    {
        this.handler = handler;
    }

    public void execute()
    {
        try
        {
            RetrofitUtil util = new RetrofitUtil(null,false);

            // The PagePojo values 0 and 50 are fixed, so this task keeps no paging state and each
            // execute sends the same request.
            util.sendRequest(RequestUtil.getInstance().requestService().WzrList(util.requestBody(new PagePojo(0, 50))), this);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Exceptions while building or sending the request are reported through failed with a
            // null message.
            failed(null);
        }
    }

    @Override
    public void success(String result)
    {
        WzrListJson json = new Gson().fromJson(result, WzrListJson.class);

        if (json == null || !json.isSuccess())
        {
            // Code 2 yields a null message; other failures pass the server message through.
            failed(json == null ? null : json.getCode() == 2 ? null : json.getMessage());
        }
        else
        {
            handlerMsg(1002,
                    json.getData());
        }
    }

    @Override
    public void failed(String msg)
    {
        handlerMsg(1003, msg);
    }

    private void handlerMsg(int msgId, Object obj)
    {
        HandlerUtil.sendMessage(handler, msgId, obj);
    }
}
