/*
 * Loads one page of withdrawal records, either a fresh first page or a further page for load-more.
 * The loadMore flag selects both the requested page and the Handler codes: 1002 or 1003 for a
 * refresh, and 1004 or 1005 for load-more, so the receiver can tell the two requests apart.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.WithdrawRecordListJson;
import com.lanmemex.android.health.entity.pojo.PagePojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 提现记录
 */

public class WithdrawRecordTask implements ResponseCallBack {

    private Handler handler = null;
    private int page;
    private boolean loadMore;

    public WithdrawRecordTask(Handler handler, int page, boolean loadMore) {
        this.handler = handler;
        this.page = page;
        this.loadMore = loadMore;
    }

    public void execute() {
        try {
            // A refresh always requests page 0, whatever page was passed. For example, page 3 with
            // loadMore false sends page 0 and also overwrites the field.
            if (!loadMore) {
                page = 0;
            }
            RetrofitUtil util = new RetrofitUtil(null, false);

            // Pages hold 10 records each.
            PagePojo pagePojo = new PagePojo(page, 10);

            util.sendRequest(RequestUtil.getInstance().requestService().getWithdrawRecordList(util.requestBody(pagePojo)), this);

        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String info) {
        WithdrawRecordListJson recordListJson;
        Gson gson = new Gson();

        recordListJson = gson.fromJson(info, WithdrawRecordListJson.class);

        if (recordListJson != null && recordListJson.isSuccess()) {
            HandlerUtil.sendMessage(handler, loadMore ? 1004 : 1002, recordListJson.getData());

        } else {
            failed(recordListJson == null ? null : recordListJson.getCode() == 2 ? null : recordListJson.getMessage());
        }
    }

    @Override
    public void failed(String msg) {
        HandlerUtil.sendMessage(handler, loadMore ? 1005 : 1003, msg);
    }
}
