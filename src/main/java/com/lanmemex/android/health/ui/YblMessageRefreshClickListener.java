/*
 * Reload action on YblMessageActivity. It starts a MessageListTask with the activity's handler,
 * totalCount, false and "1", then removes footerView from the list inside the pull-to-refresh
 * view.
 */
package com.lanmemex.android.health.ui;

import android.view.View;
import android.widget.ListView;

import com.lanmemex.android.health.task.MessageListTask;

/**
 * YblMessageActivity - 重新加载列表并移除底部视图
 */
class YblMessageRefreshClickListener implements View.OnClickListener {
    final YblMessageActivity activity;

    YblMessageRefreshClickListener(YblMessageActivity a) { activity = a; }

    @Override
    public void onClick(View view) {
        MessageListTask task = new MessageListTask(activity.handler, activity.totalCount, false, "1");
        task.load();
        // getRefreshableView gives the inner list; the cast is needed because removeFooterView is
        // a ListView method.
        ListView lv = (ListView)activity.listView.getRefreshableView();
        lv.removeFooterView(activity.footerView);
    }
}
