/*
 * Starts a search for the tapped topic's disease name: the name is wrapped in a HotTopic with its
 * other two fields null and passed to the search screen under the "entity_key" extra.
 */
package com.lanmemex.android.health.adapter;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.HotTopic;
import com.lanmemex.android.health.entity.TopicDetail;
import com.lanmemex.android.health.ui.SearchTopicActivity;

class SickNameClickListener implements View.OnClickListener {
    final TopicListAdapter owner;
    final TopicDetail detail;

    SickNameClickListener(TopicListAdapter owner, TopicDetail detail) {
        this.owner = owner;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, SearchTopicActivity.class);
        intent.putExtra("entity_key", new HotTopic(null, detail.getSickName(), null));
        owner.activity.startActivity(intent);
        // Called right after startActivity so the transition applies to this launch: the new
        // screen fades in over a still one.
        owner.activity.overridePendingTransition(R.anim.fade_in, R.anim.no_move);
    }
}
