/*
 * TimerTask whose run passes the IndexHeaderView's handler and message code 10013 to
 * HandlerUtil.sendMessage. It runs on the Timer's thread, not the UI thread.
 */
package com.lanmemex.android.health.ui.view;

import java.util.TimerTask;

import com.lanmemex.android.health.util.HandlerUtil;

class IndexHeaderRefreshTask extends TimerTask {
    final IndexHeaderView headerView;

    IndexHeaderRefreshTask(IndexHeaderView indexHeaderView) {
        this.headerView = indexHeaderView;
    }

    @Override
    public void run() {
        HandlerUtil.sendMessage(headerView.handler,
                10013);
    }
}
