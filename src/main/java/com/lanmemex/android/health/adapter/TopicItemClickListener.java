/*
 * Tap handler for a topic row with two paths. Status-3 topics open in ShowTopicActivity, and an
 * UpdateReadStatusTask is sent first when the topic is still unread. Any other status is passed to
 * the adapter's handler as message 10090, but only when the network is available. Otherwise a
 * connectivity-failed toast is shown instead.
 */
package com.lanmemex.android.health.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.TopicDetail;
import com.lanmemex.android.health.task.UpdateReadStatusTask;
import com.lanmemex.android.health.ui.ShowTopicActivity;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

class TopicItemClickListener implements View.OnClickListener {

    final TopicDetail topic;
    final MyTopicAdapter adapter;

    TopicItemClickListener(MyTopicAdapter adapter, TopicDetail topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        if (topic.getStatus() == 3) {// 对于状态3的话题进行特殊处理
            // isRead 0 marks an unread topic. The read-status request is sent before the screen
            // opens, and the detail screen opens whatever that request's outcome.
            if (topic.getIsRead() == 0) {
                UpdateReadStatusTask task = new UpdateReadStatusTask(
                        adapter.handler, topic.getTopicId());
                task.request();
            }
            Activity parent = null;
            // Launch through the parent when one exists, so the right-in animation applies to the
            // top-level activity.
            if (adapter.activity.getParent() == null) {
                parent = adapter.activity;
            } else {
                parent = adapter.activity.getParent();
            }
            Intent intent = new Intent(parent, ShowTopicActivity.class);
            intent.putExtra("entity_key", topic);
            parent.startActivity(intent);
            parent.overridePendingTransition(R.anim.right_in, R.anim.no_move);
        } else {
            // connectivity检测，没有网提示，不发请求。
            if (SystemUtils.isAppNetworkAvailable()) {
                HandlerUtil.sendMessage(adapter.handler,
                        10090, topic);
            } else {
                ToastUtil.showToast(adapter.activity
                        .getString(R.string.str_connectivity_failed));

            }
        }
    }
}
