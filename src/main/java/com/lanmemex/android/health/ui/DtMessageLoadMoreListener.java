/*
 * Load-more footer handler for DtMessageActivity: it requests messages through MessageListTask
 * using the activity's current dtCount, false and "2", results going to the activity's handler,
 * and removes the footer view from the list.
 */
package com.lanmemex.android.health.ui;

import android.view.View;
import android.widget.ListView;

import com.lanmemex.android.health.task.MessageListTask;

class DtMessageLoadMoreListener implements View.OnClickListener {
    final DtMessageActivity activity;

    DtMessageLoadMoreListener(DtMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MessageListTask task = new MessageListTask(activity.handler, activity.dtCount, false, "2");
        task.load();

        ((ListView) activity.listView.getRefreshableView()).removeFooterView(activity.moreFooterView);
    }
}
