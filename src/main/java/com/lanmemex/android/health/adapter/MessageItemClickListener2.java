/*
 * Opens ShowTopicActivity for a clicked message: the click builds a TopicDetail from the message's
 * busId, puts it under the "entity_key" extra and starts the activity from the owning adapter's
 * context.
 */
package com.lanmemex.android.health.adapter;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.entity.NewMessage;
import com.lanmemex.android.health.entity.TopicDetail;
import com.lanmemex.android.health.ui.ShowTopicActivity;

/** 话题详情 */
class MessageItemClickListener2 implements View.OnClickListener {

	final MessageListAdapter2 adapter;
	final NewMessage item;

	MessageItemClickListener2(MessageListAdapter2 adapter, NewMessage item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		TopicDetail request = new TopicDetail(item.getBusId());
		Intent intent = new Intent(adapter.context, ShowTopicActivity.class);
		intent.putExtra("entity_key", request);
		adapter.context.startActivity(intent);
	}

}
