/*
 * Loads a page of up to 10 shared-information records through a ShareListPojo body and posts them
 * to a Handler. With refresh false, the page is reset to 1 and the codes are 1002 or 1003. With
 * refresh true, the caller's page is used and the codes are 1004 or 1005. The parsed data is
 * forwarded unchanged.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ShareInfoEntityJson;
import com.lanmemex.android.health.entity.pojo.ShareListPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class MyShareInfoTask implements ResponseCallBack {

    private Handler handler;
    private int page;
    private boolean refresh;

    public MyShareInfoTask(Handler handler, int page, boolean refresh) {
        this.handler = handler;
        this.page = page;
        this.refresh = refresh;
    }

    public void load() {
        try {
            if (!refresh) {
                // The reset value here is 1, so a non-refresh load always asks for page 1 whatever
                // page was passed in.
                page = 1;
            }
            // Passes true as RetrofitUtil's second argument, with no Activity.
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, true);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().getMyShareInformation(retrofitUtil.requestBody(new ShareListPojo(page, 10))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String s) {
        ShareInfoEntityJson listjson = new Gson().fromJson(s, ShareInfoEntityJson.class);
        if (listjson != null && listjson.isSuccess()) {
            HandlerUtil.send(handler, refresh ? 1004 : 1002, listjson.getData());
        } else {
            // A null message is sent for a null parse or result code 2; otherwise the server's
            // message is used.
            failed(listjson == null ? null : listjson.getCode() == 2 ? null : listjson.getMessage());
        }
    }

    @Override
    public void failed(String msg) {
        HandlerUtil.send(handler, refresh ? 1005 : 1003, msg);
    }
}
