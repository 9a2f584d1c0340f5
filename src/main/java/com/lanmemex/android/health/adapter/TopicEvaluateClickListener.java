/*
 * Evaluate button on a topic row: only a topic with status 3 and isEvaluate 0 opens
 * PingJiaActivity with the doctor and topic ids; taps in any other case do nothing.
 */
package com.lanmemex.android.health.adapter;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.TopicDetail;
import com.lanmemex.android.health.ui.PingJiaActivity;

class TopicEvaluateClickListener implements View.OnClickListener {

    final TopicDetail topic;
    final MyTopicAdapter adapter;

    TopicEvaluateClickListener(MyTopicAdapter adapter, TopicDetail topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        if (topic.getStatus() == 3 && topic.getIsEvaluate() == 0) {
            Intent intent = new Intent();
            intent.setClass(adapter.activity, PingJiaActivity.class);
            intent.putExtra("doctor_id", topic.getDoctorId());
            intent.putExtra("zx_id", topic.getTopicId());
            // Request code 101 lets the adapter's activity pick out this screen's result in
            // onActivityResult.
            adapter.activity.startActivityForResult(intent, 101);
            adapter.activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
        }
    }
}
