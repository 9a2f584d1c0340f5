/*
 * Opens ShowTopicActivity for the clicked topic card, putting the TopicDetail itself into the
 * intent under entity_key. putExtra accepts that only if TopicDetail is Serializable or
 * Parcelable.
 */
package com.lanmemex.android.health.adapter;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.entity.TopicDetail;
import com.lanmemex.android.health.ui.ShowTopicActivity;

class TopicClickListener2 implements View.OnClickListener {
    final TopicAdapter adapter;
    final TopicDetail topic;

    TopicClickListener2(TopicAdapter adapter, TopicDetail topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ShowTopicActivity.class);
        intent.putExtra("entity_key", topic);
        adapter.context.startActivity(intent);
    }
}
